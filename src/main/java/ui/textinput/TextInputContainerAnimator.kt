/*
 * Animates a text input container between visual states using three copies of eight values: where
 * the transition starts, where it ends, and what is shown now. An ObjectAnimator drives
 * stateTransitionFraction from 0 to 1, and each change recomputes the current values between start
 * and end, then requests a redraw. A new target interrupts any running transition and restarts
 * from the values shown. When a transition ends, the targets become the new start.
 */
package ui.textinput

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import app.common.addEndAction
import app.common.withInterpolator
import app.config.InterpolatorCurves
import app.logging.Logger
import com.daltario.android.widgets.text_input_container.TextInputContainer
import kotlin.properties.Delegates
import textinput.styles.TextInputStyle

class TextInputContainerAnimator(
        private val container: TextInputContainer
) {
    /**
     * The running transition, kept so the next animated target can cancel it.
     */
    private var animator: Animator? = null
    private val evaluator = ArgbEvaluator()

    /**
     * Current values are outputs only. interpolateValues is their only writer, and they stay white
     * and zero until a state is first applied.
     */
    var currentTextColor: Int = Color.WHITE
        private set

    var currentHintColor: Int = Color.WHITE
        private set

    var currentBoxColor: Int = Color.WHITE
        private set

    var currentIconColor: Int = Color.WHITE
        private set

    var currentMarginStart: Float = 0f
        private set

    var currentPaddingTop: Float = 0f
        private set

    var currentTitleTextSize: Float = 0f
        private set

    var currentPaddingBottom: Float = 0f
        private set

    /**
     * Start point of the transition; at fraction 0 the current values equal these.
     */
    private var prevTextColor: Int = Color.WHITE
    private var prevHintColor: Int = Color.WHITE
    private var prevBoxColor: Int = Color.WHITE
    private var prevIconColor: Int = Color.WHITE
    private var prevMarginStart: Float = 0f
    private var prevPaddingTop: Float = 0f
    private var prevTitleTextSize: Float = 0f
    private var prevPaddingBottom: Float = 0f

    /**
     * End point of the transition, written only by setTargetState.
     */
    private var targetTextColor: Int = Color.WHITE
    private var targetHintColor: Int = Color.WHITE
    private var targetBoxColor: Int = Color.WHITE
    private var targetIconColor: Int = Color.WHITE
    private var targetMarginStart: Float = 0f
    private var targetPaddingTop: Float = 0f
    private var targetTitleTextSize: Float = 0f
    private var targetPaddingBottom: Float = 0f

    // Animated by name through ObjectAnimator
    var stateTransitionFraction: Float by Delegates.observable(0f) { _, _, value ->
        interpolateValues(value)
        // Runs on every assignment, including setting 0 when the fraction is already 0, so each
        // reset also refreshes the current values.
        container.postInvalidateOnAnimation()
    }

    private fun animateTransition() {
        // Replaces any running transition; the new one starts from the values currently shown.
        animator?.removeAllListeners()
        // Listeners are removed first so the old end action cannot run during the cancel, copy the
        // targets into prev and make the current values jump to the target.
        animator?.cancel()
        // Makes the shown values the new start. For example, a title size halfway from 12 to 16
        // shows 14, and a new target of 20 then animates from 14 to 20 instead of jumping.
        applyStateImmediately(currentTextColor, currentHintColor, currentBoxColor, currentIconColor,
                currentMarginStart, currentPaddingTop, currentTitleTextSize, currentPaddingBottom)
        // The start argument is the fraction just reset to 0, so every transition runs from 0 to
        // 1. The name must match the stateTransitionFraction setter for ObjectAnimator to find it.
        val animator = ObjectAnimator.ofFloat(this, "stateTransitionFraction", stateTransitionFraction, 1f)
            .withInterpolator(InterpolatorCurves.curveA)
            .addEndAction {
                // With prev now equal to target, resetting the fraction to 0 leaves the current
                // values at the target and readies the next transition.
                copyTargetsToPrev()
                stateTransitionFraction = 0f
            }.setDuration(ANIMATION_DURATION)
        this.animator = animator
        animator.start()
    }

    private fun applyStateImmediately(
            textColor: Int,
            hintColor: Int,
            boxColor: Int,
            iconColor: Int,
            marginStart: Float,
            paddingTop: Float,
            titleTextSize: Float,
            paddingBottom: Float
    ) {
        prevTextColor = textColor
        prevHintColor = hintColor
        prevBoxColor = boxColor
        prevIconColor = iconColor
        prevMarginStart = marginStart
        prevPaddingTop = paddingTop
        prevTitleTextSize = titleTextSize
        prevPaddingBottom = paddingBottom
        stateTransitionFraction = 0f
    }

    private fun copyTargetsToPrev() {
        prevTextColor = targetTextColor
        prevHintColor = targetHintColor
        prevBoxColor = targetBoxColor
        prevIconColor = targetIconColor
        prevMarginStart = targetMarginStart
        prevPaddingTop = targetPaddingTop
        prevTitleTextSize = targetTitleTextSize
        prevPaddingBottom = targetPaddingBottom
    }

    /**
     * Colors blend per ARGB channel through ArgbEvaluator, and the floats interpolate linearly;
     * for example, a margin going from 0 to 8 is 2 at fraction 0.25.
     */
    private fun interpolateValues(interpolation: Float) {
        currentTextColor = evaluator.evaluate(interpolation, prevTextColor, targetTextColor) as Int
        currentHintColor = evaluator.evaluate(interpolation, prevHintColor, targetHintColor) as Int
        currentBoxColor = evaluator.evaluate(interpolation, prevBoxColor, targetBoxColor) as Int
        currentIconColor = evaluator.evaluate(interpolation, prevIconColor, targetIconColor) as Int
        currentMarginStart = prevMarginStart + (targetMarginStart - prevMarginStart) * interpolation
        currentPaddingTop = prevPaddingTop + (targetPaddingTop - prevPaddingTop) * interpolation
        currentTitleTextSize = prevTitleTextSize + (targetTitleTextSize - prevTitleTextSize) * interpolation
        Logger.log("TITLE_ANIMATION  fraction=$interpolation  titleTextSize=$currentTitleTextSize  prevTitleTextSize=$prevTitleTextSize")
        currentPaddingBottom = prevPaddingBottom + (targetPaddingBottom - prevPaddingBottom) * interpolation
    }

    fun setTargetState(
            textColor: Int,
            hintColor: Int,
            boxColor: Int,
            iconColor: Int,
            marginStart: Float,
            paddingTop: Float,
            titleTextSize: Float,
            paddingBottom: Float,
            animate: Boolean = true
    ) {
        targetTextColor = textColor
        targetHintColor = hintColor
        targetBoxColor = boxColor
        targetIconColor = iconColor
        targetMarginStart = marginStart
        targetPaddingTop = paddingTop
        targetTitleTextSize = titleTextSize
        targetPaddingBottom = paddingBottom
        if (animate) {
            animateTransition()
        } else {
            // The targets become the start and the fraction goes to 0, so the current values equal
            // the targets at once.
            applyStateImmediately(
                    targetTextColor,
                    targetHintColor,
                    targetBoxColor,
                    targetIconColor,
                    targetMarginStart,
                    targetPaddingTop,
                    targetTitleTextSize,
                    targetPaddingBottom
            )
        }
    }

    /**
     * Forwards the style's fields by position and always animates.
     */
    fun setState(state: TextInputStyle) {
        setTargetState(
                state.backgroundColor,
                state.activeColor,
                state.textColor,
                state.hintColor,
                state.inset,
                state.strokeWidth,
                state.cornerRadius,
                state.hintOffset,
                true
        )
    }

    companion object {
        private const val ANIMATION_DURATION: Long = 300
    }
}
