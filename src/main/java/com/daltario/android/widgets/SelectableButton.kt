/*
 * Draws a pill-shaped button whose selected look is controlled by selectionValue, a number from 0
 * to 1. setSelectedAnimated either sets the value directly or animates it by property name. The
 * delegate invalidates on each change. draw turns the value into a text color between the accent
 * color and white, and into a gradient fill that grows and fades in from the center. The pill
 * outline is always drawn, and the button's own text is drawn last, on top.
 */
package com.daltario.android.widgets

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.Button
import app.common.dp
import app.common.withInterpolator
import app.text.CubicBezierInterpolator
import com.selfwork.android.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@SuppressLint("AppCompatCustomView")
class SelectableButton(context: Context, attrs: AttributeSet?) : Button(context, attrs) {

    companion object {
        /**
         * The fill gradient runs diagonally from colorStart at the top-left to colorEnd at the
         * bottom-right.
         */
        private val colorStart = Color.parseColor("#6c5ce7")
        private val colorEnd = Color.parseColor("#5ac8fa")
    }

    private val accentColor = context.resources.getColor(R.color.icon_accent_color)
    private val secondaryColor = context.resources.getColor(R.color.element_secondary)
    private val whiteColor = Color.parseColor("#ffffff")

    /**
     * Its afterChange invalidates the button, so every animated value triggers a redraw.
     */
    private var selectionProperty = SelectionProperty(0f, this)
    var selectionValue: Float by selectionProperty
    /**
     * Used to inset the outline so it lies inside the view's bounds.
     */
    var strokeSize = 1.dp
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = secondaryColor
        strokeWidth = 1.dp
    }
    private val fillPaint  = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val argbEvaluator = ArgbEvaluator()
    private var gradientShader : Shader? = null
    private var selectionAnimator: Animator? = null

    private fun animateSelection(selectionEnd: Float): Animator {
        // The animation starts from the current value, so reversing mid-animation continues
        // smoothly from there.
        return ObjectAnimator.ofFloat(this, ::selectionValue.name, selectionValue, selectionEnd)
                .withInterpolator(CubicBezierInterpolator(0.32f, 0.94f, 0.6f, 1f))
                .setDuration(300)
    }

    private fun createGradient(): Shader {
        return LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), colorStart, colorEnd, Shader.TileMode.CLAMP)
    }

    fun setSelectedAnimated(selected: Boolean, animate: Boolean) {
        val targetSelection = if (selected) 1f else 0f
        // Any running animation is cancelled first, so it cannot overwrite the new target later.
        selectionAnimator?.cancel()
        selectionAnimator = null
        if (animate) {
            selectionAnimator = animateSelection(targetSelection).apply { start() }
        } else {
            selectionValue = targetSelection
        }
    }

    override fun draw(canvas: Canvas?) {
        // Blends the color in ARGB space. For example, 0.5 gives a color halfway between the
        // accent color and white.
        val newTextColor = argbEvaluator.evaluate(selectionValue, accentColor, whiteColor) as Int
        setTextColor(newTextColor)
        // The outline is inset by half the stroke size, and a corner radius of half the height
        // makes both ends semicircular.
        canvas?.drawRoundRect(strokeSize / 2f, strokeSize / 2f, width.toFloat() - strokeSize / 2,
                height.toFloat() - strokeSize / 2, height / 2f, height / 2f, strokePaint)
        canvas?.save()
        fillPaint.alpha = (255 * selectionValue).toInt()
        // At 0.5, for example, the fill is drawn at half size around the center with alpha 127. At
        // 0 it collapses to nothing.
        canvas?.scale(selectionValue, selectionValue, width / 2f, height / 2f)
        // The gradient is built once, on the first draw, from the size at that moment.
        if (gradientShader == null) {
            gradientShader = createGradient()
            fillPaint.shader = gradientShader
        }
        canvas?.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), height / 2f, height / 2f, fillPaint)
        canvas?.restore()
        // Drawn after the fill so the text shows on top of it.
        super.draw(canvas)
    }

    private class SelectionProperty(value : Float, private val button : SelectableButton) : ObservableProperty<Float>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            button.invalidate()
        }
    }
}
