/*
 * Draws three concentric rings, either as a repeating expanding pulse or as a static idle pattern.
 * startAnimation drives percent from 0 to 1 with an ObjectAnimator by property name. The percent
 * and color delegates invalidate on every change, so each animation frame redraws. onDraw turns
 * percent into a radius and an alpha for each ring, with rings two and three starting later and
 * having smaller maximum radii.
 */
package com.daltario.android.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import app.common.addEndAction
import app.common.dp
import app.common.withInterpolator
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import android.view.animation.AccelerateDecelerateInterpolator as EaseInOutInterpolator

class PulseView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.dp
    }
    private val interpolator = EaseInOutInterpolator()
    private val accelerateInterpolator = AccelerateInterpolator()

    private var animator: Animator? = null
    /**
     * Once set by startAnimation, onDraw draws the pulse instead of the idle rings.
     */
    var started = false

    /**
     * Changing color or percent triggers a redraw through the delegates below.
     */
    // Callers set the colour through setColor; the property's own setter keeps another JVM name.
    @set:JvmName("assignColor")
    var color by ColorProperty(Color.parseColor("#616a88"), this)

    fun setColor(color: Int) {
        this.color = color
    }

    /**
     * Animated by name as "percent", which uses the setter Kotlin generates for this property.
     */
    var percent by PercentProperty(0F, this)

    private val maxRadius1
        get() = width.div(2F)
    private val maxRadius2
        get() = width.div(2F) - 24.dp
    /**
     * Each inner ring's maximum radius is 24dp smaller than the previous one.
     */
    private val maxRadius3
        get() = width.div(2F) - 48.dp

    /**
     * When false and no animation has started, nothing is drawn.
     */
    var drawIdleArc = true

    private fun drawRing(canvas: Canvas, radius: Float) {
        canvas.drawCircle(width.div(2F), height.div(2F), radius, paint)
    }

    fun startAnimation(repeat: Boolean = true) {
        started = true
        // Listeners are removed before cancel, because Animator.cancel also dispatches
        // onAnimationEnd and that would run the old repeat action.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(this, "percent", 0F, 1F)
                .addEndAction { if (repeat) startAnimation() }
                .withInterpolator(LinearInterpolator())
                .setDuration(1500)
        animator?.start()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = color
        if (started) {
            // Ring one follows an ease-in-out curve. Rings two and three lag by 0.15 and 0.3, so
            // at percent 0.5 ring one is at half of maxRadius1, and by the end ring two reaches
            // only about 95% of its own maximum.
            val easedPercent1 = interpolator.getInterpolation(percent)
            val easedAlpha1 = accelerateInterpolator.getInterpolation(percent)
            val levelRadius1 = maxRadius1 * easedPercent1
            val easedPercent2 = interpolator.getInterpolation(maxOf(0F, percent - .15F))
            val easedAlpha2 = minOf(1F, accelerateInterpolator.getInterpolation(percent))
            val levelRadius2 = maxRadius2 * easedPercent2
            val easedPercent3 = interpolator.getInterpolation(maxOf(0F, percent - .3F))
            val easedAlpha3 = minOf(1F, accelerateInterpolator.getInterpolation(percent))
            val levelRadius3 = maxRadius3 * easedPercent3

            canvas ?: return
            paint.strokeWidth = 2.dp
            // Peak alpha 51 is 20% of 255. It fades as percent squared grows, so at percent 0.5
            // the alpha is 0.75 * 51, truncated to 38.
            paint.alpha = ((1 - easedAlpha1) * 51F).toInt()
            drawRing(canvas, levelRadius1)
            paint.alpha = ((1 - easedAlpha2) * 51F).toInt()
            drawRing(canvas, levelRadius2)
            paint.alpha = ((1 - easedAlpha3) * 51F).toInt()
            drawRing(canvas, levelRadius3)
        } else if (drawIdleArc) {
            canvas ?: return
            // Idle rings are drawn at fixed alphas of 25, 51 and 25, with the middle ring drawn
            // thicker.
            paint.alpha = (0.1F * 255).toInt()
            paint.strokeWidth = 1.dp
            drawRing(canvas, maxRadius1)

            paint.alpha = (0.2F * 255).toInt()
            paint.strokeWidth = 2.dp
            drawRing(canvas, maxRadius2)

            paint.alpha = (0.1F * 255).toInt()
            paint.strokeWidth = 1.dp
            drawRing(canvas, maxRadius3)
        }
    }

    private class PercentProperty(value : Float, private val view : PulseView) : ObservableProperty<Float>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            view.invalidate()
        }
    }

    private class ColorProperty(value : Int, private val view : PulseView) : ObservableProperty<Int>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            view.invalidate()
        }
    }
}
