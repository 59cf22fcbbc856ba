/*
 * Animates a pin dot between visual states by keeping a 'from' set and a 'to' set of stroke width,
 * stroke colour, text colour and elevation, and blending them by one fraction. Every write to the
 * fraction, whether by the ObjectAnimator or directly, recomputes the four public blended values
 * and invalidates the owning PinDotView, which reads them while drawing. When an animation
 * finishes, the targets become the new starting point and the fraction returns to 0, so the
 * blended values stay on the target.
 */
package app.pin.ui

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.common.addEndAction
import app.common.withInterpolator
import app.config.InterpolatorCurves
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DotStateAnimator(private val view: PinDotView) {

    /**
     * ObservableProperty calls afterChange on every assignment, even when the value is unchanged,
     * so setting the fraction to 0 again still refreshes the blended values and redraws.
     */
    private class FloatStateDelegate(private var value: Float, val animator: DotStateAnimator) :
        ObservableProperty<Float>(value) {

        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            animator.interpolateStates(newValue)
            animator.view.invalidate()
        }

    }

    // These 4 are 'from' attrs
    private var fromStrokeWidth = 0F
    private var fromStrokeColor = Color.WHITE
    private var fromTextColor = Color.WHITE
    private var fromElevation = 0F

    // These 4 are 'to' attrs
    private var toStrokeWidth = 0F
    private var toStrokeColor = Color.WHITE
    private var toTextColor = Color.WHITE
    private var toElevation = 0F

    //These four are interpolated values
    var strokeWidth = 0F
        private set
    var strokeColor = Color.WHITE
        private set
    var textColor = Color.WHITE
        private set
    var elevation = 0F
        private set

    private var stateTransitionFraction: Float by FloatStateDelegate(0F, this)

    private var animator: Animator? = null

    private val colorEvaluator = ArgbEvaluator()

    /**
     * Cancels any running animation before starting a new one, then drives the fraction from 0 to
     * 1 over 400 ms along InterpolatorCurves.curveA.
     */
    private fun startAnimation() {
        animator?.cancel()
        animator = (
            ObjectAnimator
                .ofFloat(this, "stateTransitionFraction", 0F, 1F)
                .withInterpolator(InterpolatorCurves.curveA)
        ).addEndAction {
            commitTargets()
            stateTransitionFraction = 0F
        }.setDuration(400)
        animator?.start()
    }

    /**
     * Makes the target the starting point and sets the fraction to 0, so the blended values equal
     * the target at once and the view redraws.
     */
    private fun setStateImmediately(
        strokeWidth: Float,
        strokeColor: Int,
        textColor: Int,
        elevation: Float
    ) {
        this.fromStrokeWidth = strokeWidth
        this.fromStrokeColor = strokeColor
        this.fromTextColor = textColor
        this.fromElevation = elevation
        stateTransitionFraction = 0F
    }

    /**
     * Stores the target first; the animated branch blends toward these fields, while the immediate
     * branch also copies them into the 'from' fields.
     */
    fun setTargetState(
        strokeWidth: Float,
        strokeColor: Int,
        textColor: Int,
        elevation: Float,
        animated: Boolean = true
    ) {
        this.toStrokeWidth = strokeWidth
        this.toStrokeColor = strokeColor
        this.toTextColor = textColor
        this.toElevation = elevation
        this.toElevation = elevation
        if (animated) {
            startAnimation()
        } else {
            setStateImmediately(strokeWidth, strokeColor, textColor, elevation)
        }
    }

    /**
     * Resolves the state's colour resources to ARGB ints through the view's context and applies
     * the state without animation.
     */
    fun applyState(state: DotState) {
        setTargetState(
            state.strokeWidth,
            ContextCompat.getColor(view.context, state.strokeColorResId),
            ContextCompat.getColor(view.context, state.textColorResId),
            state.elevation,
            animated = false
        )
    }

    private fun commitTargets() {
        fromStrokeColor = toStrokeColor
        fromStrokeWidth = toStrokeWidth
        fromTextColor = toTextColor
        fromElevation = toElevation
    }

    /**
     * Linear blend, for example at fraction 0.25 a stroke going from 0 to 4 px gives 0 + 4 * 0.25
     * = 1 px; colours are blended per ARGB channel by ArgbEvaluator, whose result is cast back to
     * Int.
     */
    private fun interpolateStates(fraction: Float) {
        this.strokeWidth = fromStrokeWidth + (toStrokeWidth - fromStrokeWidth) * fraction
        this.strokeColor =
            colorEvaluator.evaluate(fraction, fromStrokeColor, toStrokeColor) as Int
        this.textColor = colorEvaluator.evaluate(fraction, fromTextColor, toTextColor) as Int
        this.elevation = fromElevation + (toElevation - fromElevation) * fraction
    }

}
