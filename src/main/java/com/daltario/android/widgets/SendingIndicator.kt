/*
 * Draws a circular progress ring: a thin full track, plus a thicker round-capped arc from the top
 * whose sweep is progress times 360 degrees. progress is a delegated property that redraws on
 * every assignment. setupProgress moves it with an ObjectAnimator that writes it frame by frame.
 * spin rotates the whole view on its own, apart from progress.
 */
package com.daltario.android.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import android.view.animation.DecelerateInterpolator as EaseOutInterpolator
import app.common.dp
import app.common.withInterpolator
import app.config.InterpolatorCurves
import com.selfwork.android.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SendingIndicator(context: Context?, attrs: AttributeSet?): View(context, attrs) {
    companion object {
        private val indicatorColor:Int = Color.parseColor("#b0b5c4")
    }

    private var progressAnimator:ObjectAnimator? = null

    private val strokeWidth:Float = 2.dp.toFloat()
    private val trackPaint:Paint
    private val progressPaint:Paint

    /**
     * ObjectAnimator reaches this by the name "progress" through its generated setProgress, so
     * renaming the property breaks setupProgress.
     */
    var progress:Float by SendingProgressDelegate(0.0f,this)

    init {
        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(this@SendingIndicator.context, R.color.transfer_flow_progress_bg)
            strokeWidth = 1.dp.toFloat()
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@SendingIndicator.strokeWidth
            strokeCap = Paint.Cap.ROUND
            color = indicatorColor
        }

    }

    // Rotates endlessly: each finished turn starts the next one
    fun spin() {
        // rotationBy is relative, so rotation keeps growing: 360 after one turn, 720 after two.
        animate()
            .rotationBy(360f)
            .withEndAction {spin()}
            .setDuration(1500)
            .setInterpolator(EaseOutInterpolator())
            .start()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Insetting by half the 2.dp stroke keeps both strokes inside the view bounds.
        canvas?.drawOval(
                strokeWidth / 2, strokeWidth / 2,
                width - (strokeWidth / 2), height - (strokeWidth / 2),
                trackPaint
        )
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 0.25 gives 90 degrees,
        // ending at the right.
        canvas?.drawArc(
                strokeWidth / 2, strokeWidth / 2,
                width - (strokeWidth / 2), height - (strokeWidth / 2),
                -90F, progress * 360F, false, progressPaint)

    }

    private class SendingProgressDelegate(
            initialValue: Float,
            private val indicator: SendingIndicator
    ): ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            indicator.invalidate()
        }
    }

    fun setupProgress(newProgress:Float) {
        // Animates from the value progress holds at call time to newProgress over 500ms, using
        // curveB.
        progressAnimator = ObjectAnimator.ofFloat(
                this@SendingIndicator, "progress", progress, newProgress
        ).apply { 
            duration = 500
        }
        
        progressAnimator?.withInterpolator(InterpolatorCurves.curveB)

        progressAnimator?.start()

    }
}
