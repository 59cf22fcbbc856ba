/*
 * Draws a circular progress ring under an ImageView's image: a full oval track, with an arc on top
 * that starts at the top and sweeps clockwise by progress times 360 degrees. progress is delegated
 * to an ObservableProperty that invalidates the view on every assignment. Because of this, the
 * ObjectAnimator in animateProgress, which sets "progress" by name on each frame, causes a redraw
 * on each frame. An image tint also recolours the arc.
 */
package com.daltario.android.widgets.text_input_container

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView
import app.common.dp
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PasswordProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ImageView(context, attrs) {

    private class ProgressChangeObserver(initialValue: Float, private val view: PasswordProgressBar)
        : ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            view.invalidate()
        }
    }

    private val strokeWidth = 2.dp
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1A616a88")
        style = Paint.Style.STROKE
        strokeWidth = this@PasswordProgressBar.strokeWidth
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1d2e69")
        style = Paint.Style.STROKE
        strokeWidth = this@PasswordProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Each edge is inset by half the stroke because the stroke is centred on the oval's bounds.
     * With a 2dp stroke, the line is drawn 1dp in and ends flush with the view's edge.
     */
    private val arcLeft: Float
        get() = strokeWidth / 2

    private val arcTop: Float
        get() = strokeWidth / 2

    private val arcRight: Float
        get() = width - strokeWidth / 2

    private val arcBottom: Float
        get() = height - strokeWidth / 2

    private val progressObservable = ProgressChangeObserver(0f, this)

    var progress: Float by progressObservable

    private fun drawProgressArc(canvas: Canvas) {
        val startAngle = -90f
        // Example: progress 0.5 gives 180 degrees, running from the top round the right side to
        // the bottom.
        val sweepAngle = progress * 360f

        canvas.drawArc(
            arcLeft,
            arcTop,
            arcRight,
            arcBottom,
            startAngle,
            sweepAngle,
            false,
            progressPaint
        )
    }

    private fun drawTrack(canvas: Canvas) {
        canvas.drawOval(arcLeft, arcTop, arcRight, arcBottom, trackPaint)
    }

    /**
     * The ring is drawn before super.onDraw, so any image lands on top of it.
     */
    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            drawTrack(it)
            drawProgressArc(it)
        }
        super.onDraw(canvas)
    }

    override fun setImageTintList(tint: ColorStateList?) {
        super.setImageTintList(tint)

        // A null tint returns the arc to the colour it started with.
        val color = tint?.defaultColor ?: Color.parseColor("#1d2e69")
        progressPaint.color = color
    }

    fun animateProgress(value: Float) {
        // The animation runs from the current value to the new one, so repeated calls continue
        // from where the ring is.
        val animator = ObjectAnimator.ofFloat(this, "progress", progress, value)
        animator.start()
    }
}
