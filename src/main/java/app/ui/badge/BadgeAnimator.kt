/*
 * Animates a badge's stroke width, stroke color and elevation from one set of values to a target
 * set, driven by a single fraction from 0 to 1. updateState stores the targets and either starts a
 * 400 ms animation or jumps to them. Each change of the fraction recomputes the three current
 * values and invalidates the view, which reads them back through the current* getters. When a run
 * ends, the targets become the new start values and the fraction goes back to 0, so the shown
 * values stay where they are.
 */
package app.ui.badge

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.common.addEndAction
import app.common.withInterpolator
import app.config.InterpolatorCurves
import kotlin.properties.Delegates

class BadgeAnimator(private val view: BadgeView) {

    private var fromStrokeWidth = 0f

    private var targetStrokeWidth = 0f

    private var targetColor = -1

    private var fromColor = -1

    private var fromElevation = 0f

    private var targetElevation = 0f

    private var strokeWidth = 0f

    private var elevation = 0f

    private var color = -1

    private var colorEvaluator = ArgbEvaluator()

    private var animator: Animator? = null

    // Animated by name through ObjectAnimator: 0 is the previous state, 1 the target one.
    var stateTransitionFraction: Float by Delegates.observable(0f) { _, _, newValue ->
        interpolateValues(newValue)
        view.invalidate()
    }

    /**
     * Any running transition is cancelled, and a new one starts from the values currently shown.
     */
    private fun animateTransition() {
        animator?.let {
            val wasStarted = it.isStarted
            // Listeners are removed before cancel so the old end action can't copy the targets
            // into the start values.
            it.removeAllListeners()
            it.cancel()
            // Only a started run has moved the shown values. For example, at fraction 0.5 of a
            // width change from 0 to 2, the shown width of 1 becomes the next start.
            if (wasStarted) {
                fromStrokeWidth = strokeWidth
                fromColor = color
                fromElevation = elevation
            }
        }

        // ObjectAnimator reaches setStateTransitionFraction through the property name by
        // reflection.
        animator = ObjectAnimator.ofFloat(this, "stateTransitionFraction", 0f, 1f).withInterpolator(
            InterpolatorCurves.curveA
        ).addEndAction {
            completeTransition()

            stateTransitionFraction = 0f
        }.setDuration(400)

        animator?.start()
    }

    private fun applyStateImmediately(
        targetStrokeWidth: Float,
        targetColor: Int,
        targetElevation: Float
    ) {
        fromStrokeWidth = targetStrokeWidth
        fromColor = targetColor
        fromElevation = targetElevation

        // With the start values equal to the targets, fraction 0 shows the targets at once.
        stateTransitionFraction = 0f
    }

    fun updateState(
        targetStrokeWidth: Float,
        @ColorInt targetColor: Int,
        targetElevation: Float,
        animate: Boolean = true,
    ) {
        this.targetStrokeWidth = targetStrokeWidth
        this.targetColor = targetColor
        this.targetElevation = targetElevation

        if (animate) {
            animateTransition()
        } else {
            applyStateImmediately(targetStrokeWidth, targetColor, targetElevation)
        }
    }

    fun setState(state: BadgeState) {
        updateState(
            state.strokeWidth,
            ContextCompat.getColor(view.context, state.strokeColorResId),
            state.elevation
        )
    }

    private fun completeTransition() {
        fromStrokeWidth = targetStrokeWidth

        fromColor = targetColor

        fromElevation = targetElevation
    }

    private fun interpolateValues(fraction: Float) {
        // Linear mix: from 0 to 2 at fraction 0.25 gives 0.5.
        strokeWidth = (fromStrokeWidth + ((targetStrokeWidth - fromStrokeWidth) * fraction))

        color = colorEvaluator.evaluate(fraction, fromColor, targetColor) as Int

        elevation = (fromElevation + ((targetElevation - fromElevation) * fraction))
    }

    val currentElevation: Float
        get() = elevation

    val currentColor: Int
        get() = color

    val currentStrokeWidth: Float
        get() = strokeWidth
}
