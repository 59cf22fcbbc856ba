/*
 * Slides views vertically as they appear or disappear, by adding a fixed offset to their
 * translationY. Both capture passes record each view's on-screen position. onAppear and
 * onDisappear read that position back from whichever side exists. An appearing view moves from its
 * translationY plus the offset back to its translationY, and a disappearing view does the reverse.
 * Both pass the position, the translation pairs and the transition's interpolator to
 * SlideAnimations.createAnimator.
 */
package app.animation

import android.animation.Animator
import androidx.transition.TransitionValues
import androidx.transition.Visibility
import android.view.View
import android.view.ViewGroup

private const val PROPNAME_SCREEN_POSITION = "android:slide:screenPosition"

/**
 * slideOffset is added to translationY, so it is in pixels: with translationY 0 and slideOffset
 * 100, an appearing view goes from Y 100 to 0 and a disappearing one from 0 to 100.
 */
class ScreenSlideTransition(private val slideOffset: Float) : Visibility() {
    override fun captureStartValues(transitionValues: TransitionValues) {
        super.captureStartValues(transitionValues)
        captureScreenPosition(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        super.captureEndValues(transitionValues)
        captureScreenPosition(transitionValues)
    }

    /** Keeps where the view is on screen, which onAppear and onDisappear read. */
    private fun captureScreenPosition(transitionValues: TransitionValues) {
        val position = IntArray(2)
        transitionValues.view.getLocationOnScreen(position)
        transitionValues.values[PROPNAME_SCREEN_POSITION] = position
    }

    override fun onAppear(sceneRoot: ViewGroup?, view: View?, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // Without end values the view has no end state, so no animator is made.
        if (endValues == null) return null
        val endPosition = (endValues.values[PROPNAME_SCREEN_POSITION] as IntArray?)!!
        val startX = view?.translationX
        val startY = (view?.translationY ?: 0f) + slideOffset
        val endX = view?.translationX
        val endY = view?.translationY
        // An interpolator must be set on this transition, or the !! on it throws.
        return SlideAnimations.createAnimator(
            view!!,
            endValues,
            endPosition[0],
            endPosition[1],
            startX!!.toFloat(),
            startY.toFloat(),
            endX!!.toFloat(),
            endY!!.toFloat(),
            interpolator!!
        )
    }

    override fun onDisappear(sceneRoot: ViewGroup?, view: View?, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // Without start values there is no captured position to slide from, so no animator is
        // made.
        if (startValues == null) return null
        val startPosition = (startValues.values[PROPNAME_SCREEN_POSITION] as IntArray?)!!
        val startX = view?.translationX
        val startY = view?.translationY
        val endX = view?.translationX
        val endY = (view?.translationY ?: 0f) + slideOffset
        return SlideAnimations.createAnimator(
            view!!,
            startValues,
            startPosition[0],
            startPosition[1],
            startX ?: 0f,
            startY ?: 0f,
            endX ?: 0f,
            endY,
            interpolator!!
        )
    }
}
