/*
 * Draws a circular progress ring over a track, with the arc painted in a two-colour gradient.
 * progress is moved by a single progressAnimator slot plus a delayed Runnable, shared by
 * updateProgress and startLoop. Each of those first strips listeners and pending steps, so an
 * older animation can neither restart nor overwrite the new one. Rotation of the whole view runs
 * alongside through ViewPropertyAnimator. Setting color swaps the track colour and rebuilds the
 * gradient, which onDraw installs on each pass.
 */
package com.daltario.android.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.common.addEndAction
import app.common.dp
import app.common.withInterpolator
import app.config.InterpolatorCurves
import com.selfwork.android.R
import input.filter.ProgressColor
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TransferFlowProgressBar(context: Context?, attrs: AttributeSet?): View(context, attrs) {
    companion object {
        private val startColor:Int = Color.parseColor("#6c5ce7")
        private val endColor:Int = Color.parseColor("#5ac8fa")
        private val notStartedColor:Int = Color.parseColor("#f6f8fb")
    }

    private var progressAnimator:ObjectAnimator? = null

    private val strokeWidth:Float = 2.dp.toFloat()

    /**
     * Declared before init, so it is already set when init reads color.bgColor and the gradient
     * colours. Moving it below init would leave it unset there.
     */
    private var colorScheme: ProgressColor = ProgressColor(
            ContextCompat.getColor(this.context, R.color.transfer_flow_progress_bg),
            startColor,
            endColor
    )

    var color: ProgressColor
        get() = colorScheme
        set(value) {
            colorScheme = value

            trackPaint.color = value.bgColor
            // Built from the width and height at the moment of the call, so the gradient spans the
            // view as sized then.
            progressGradient = LinearGradient(
                    0F, 0F, width.toFloat(), height.toFloat(),
                    value.gradientStartProgressColor,
                    value.gradientEndProgressColor,
                    Shader.TileMode.CLAMP
            )
            invalidate()
        }

    private val trackPaint:Paint
    private val progressPaint:Paint

    private var progressGradient:LinearGradient

    // The animated update's second step, still waiting for its 600ms.
    private var delayedProgress: Runnable? = null

    /**
     * Every assignment redraws, each animator frame included. Animators reach it by the name
     * "progress" through setProgress.
     */
    var progress:Float by TransferProgressDelegate(0.0f,this)

    init {
        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = this@TransferFlowProgressBar.color.bgColor
            strokeWidth = 1.dp.toFloat()
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@TransferFlowProgressBar.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        progressGradient = LinearGradient(
                0F, 0F, width.toFloat(), height.toFloat(),
                colorScheme.gradientStartProgressColor,
                colorScheme.gradientEndProgressColor,
                Shader.TileMode.CLAMP
        )
    }

    /**
     * Animates from the progress value at call time, not at start time, to newProgress. The
     * animator it replaces is cancelled.
     */
    private fun animateProgress(newProgress:Float,
                                duration:Long = 500,
                                startDelay: Long = 0) {
        // Cancelling first stops two animators from writing progress at once.
        progressAnimator?.cancel()

        progressAnimator = ObjectAnimator.ofFloat(
                this@TransferFlowProgressBar, "progress", progress, newProgress
        ).apply {
            setDuration(duration)
        }
        progressAnimator?.withInterpolator(InterpolatorCurves.curveB)

        progressAnimator?.startDelay = startDelay

        progressAnimator?.start()
    }

    private fun tilt() {
        // rotation is absolute: from the 0 the caller sets, the view turns to 320 degrees over
        // 1400ms.
        animate()
                .rotation(320F)
                .setDuration(1400)
                .start()
    }

    /**
     * Dropping listeners stops a running startLoop from restarting itself. When animated, progress
     * first falls toward half its value, for example 0.8 toward 0.4. After 600ms it animates from
     * wherever it has reached to newProgress. An earlier update's delayed step is dropped.
     */
    fun updateProgress(newProgress: Float, animate: Boolean) {
        progressAnimator?.removeAllListeners()
        removeCallbacks(delayedProgress)

        // Clears rotation left by tilt or startLoop before a new turn begins.
        rotation = 0F

        if (animate) {
            tilt()

            // Starts 100ms in and runs 700ms. When the delayed step fires at 600ms, this animator
            // is 500ms through, and that step's animateProgress cancels it.
            animateProgress(progress / 2, 700, 100)
        }

        if (animate) {
            delayedProgress = Runnable { animateProgress(newProgress, 700) }.also { postDelayed(it, 600) }
        } else {
            // Even this path eases over animateProgress's default 500ms.
            animateProgress(newProgress)
        }
    }

    // Runs the progress from 0 to 1 and restarts itself when it ends
    fun startLoop() {
        // Without this, the previous loop animator's end action would start a second loop, and
        // it would go on writing progress beside the new one.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        // Drops a pending second step from updateProgress so it cannot overwrite the loop.
        removeCallbacks(delayedProgress)

        rotation = 0F

        // The 1400ms turn matches the progress run. Each restart sets rotation back to 0, and 360
        // looks the same as 0, so turns join without a visible jump.
        animate()
                .rotation(360F) 
                .setDuration(1400)
                .start()

        // Runs 0 to 1 over 1400ms; its end action calls startLoop again, which resets rotation and
        // starts the next turn.
        progressAnimator = ObjectAnimator
                .ofFloat(this, "progress", 0f, 1f)
                .apply { addEndAction { startLoop() } }
                .withInterpolator(InterpolatorCurves.curveB)
                .apply { duration = 1400 }.also { it.start() }
    }

    fun cancelAnimation() {
        // Stops only the restart: the running animator is not cancelled, so progress still reaches
        // its end value.
        progressAnimator?.removeAllListeners()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Set on every draw so that a gradient replaced by the color setter takes effect.
        progressPaint.shader = progressGradient

        canvas?.drawOval(
                strokeWidth / 2, strokeWidth / 2,
                width - (strokeWidth / 2), height - (strokeWidth / 2),
                trackPaint
        )
        // Sweeps clockwise from the top by progress × 360 degrees, so 0.5 draws half the ring.
        canvas?.drawArc(
                strokeWidth / 2, strokeWidth / 2,
                width - (strokeWidth / 2), height - (strokeWidth / 2),
                -90F, progress * 360F, false, progressPaint)

    }

    private class TransferProgressDelegate(
            initialValue: Float,
            private val bar: TransferFlowProgressBar
    ): ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            bar.invalidate()
        }
    }
}
