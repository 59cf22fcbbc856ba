/*
 * Animates stroke width, stroke color and elevation from stored start values toward target values
 * by driving one fraction from 0 to 1. ObjectAnimator sets stateTransitionFraction through its
 * property name, and the FractionProperty delegate recomputes the current values on every set and
 * invalidates the view, which reads them in onDraw. animateTo stores the targets and either starts
 * a 400 ms run or jumps straight to them. When a run ends, the targets become the new start values
 * and the fraction returns to 0.
 */
package ui.selection

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import app.common.addEndAction
import app.common.withInterpolator
import app.config.InterpolatorCurves
import androidx.core.content.ContextCompat
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class StateAnimator(private val view: SelectionIndicator) {

    // Recomputes the interpolated values and redraws the view whenever the fraction changes
    private class FractionProperty(
        initialValue: Float,
        private val stateAnimator: StateAnimator
    ) : ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            stateAnimator.interpolate(newValue)
            stateAnimator.view.invalidate()
        }
    }

    private val fractionDelegate = FractionProperty(0.0f, this)
    var stateTransitionFraction: Float by fractionDelegate

    private var colorEvaluator = ArgbEvaluator()

    private var startStrokeWidth: Float = 0.0f
    private var startElevation: Float = 0.0f
    /**
     * As a packed ARGB int, -1 is opaque white, so the first color transition starts from white.
     */
    private var startColor: Int = -1
    private var targetStrokeWidth: Float = 0.0f
    private var targetElevation: Float = 0.0f
    private var targetColor: Int = -1

    var currentStrokeWidth: Float = 0.0f
        private set

    var currentElevation: Float = 0.0f
        private set

    var currentColor: Int = -1
        private set

    private var animator: Animator? = null
    private fun startTransition() {
        // Removing the listeners before cancelling keeps the old run's end action from firing and
        // overwriting the start values.
        animator?.removeAllListeners()
        animator?.cancel()
        // Each run interpolates from the stored start values, which are taken from the current
        // ones here, and are also updated at the end of a run or on reset.
        resetTransition(currentStrokeWidth, currentColor, currentElevation)
        animator = ObjectAnimator.ofFloat(this, "stateTransitionFraction", 0.0f, 1.0f)
            .withInterpolator(InterpolatorCurves.curveA)
            .addEndAction {
                // With the start values set to the targets, setting the fraction to 0 keeps the
                // current values at the targets once the run is over.
                captureStartValues()
                applyFraction(0.0f)
            }
            .setDuration(400L)
        animator?.start()
    }

    private fun resetTransition(startStrokeWidth: Float, startColor: Int, startElevation: Float) {
        this.startStrokeWidth = startStrokeWidth
        this.startColor = startColor
        this.startElevation = startElevation
        // At fraction 0, interpolate outputs the start values; on the non-animated path these
        // equal the new targets, so the view shows them at once.
        applyFraction(0.0f)
    }

    private fun applyFraction(value: Float) {
        stateTransitionFraction = value
    }

    private fun captureStartValues() {
        startStrokeWidth = targetStrokeWidth
        startColor = targetColor
        startElevation = targetElevation
    }

    private fun interpolate(fraction: Float) {
        // Linear blend; for example, a stroke going from 0 to 4 at fraction 0.25 gives 1.
        currentStrokeWidth = startStrokeWidth + (targetStrokeWidth - startStrokeWidth) * fraction
        currentColor = colorEvaluator.evaluate(fraction, startColor, targetColor) as Int
        currentElevation = startElevation + (targetElevation - startElevation) * fraction
    }

    fun animateTo(
        strokeWidth: Float,
        color: Int,
        elevation: Float,
        animate: Boolean = true
    ) {
        targetStrokeWidth = strokeWidth
        targetColor = color
        targetElevation = elevation

        if (animate) {
            startTransition()
        } else {
            resetTransition(strokeWidth, color, elevation)
        }
    }

    /**
     * Resolves the state's color resource against the view's context and always takes the animated
     * path.
     */
    fun setState(state: IndicatorState) {
        animateTo(
            strokeWidth = state.strokeWidth,
            color = ContextCompat.getColor(view.context, state.strokeColorResId),
            elevation = state.elevation
        )
    }

}
