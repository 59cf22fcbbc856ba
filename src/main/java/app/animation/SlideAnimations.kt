package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.view.View
import androidx.transition.TransitionValues

/** Builds the translation animators that the slide transitions run. */
object SlideAnimations {

    /**
     * Moves the view's translation from (startX, startY) to (endX, endY) and, once done, puts back
     * the translation it had; null when start and end are the same. values and viewPosX/viewPosY
     * are what the transition captured for the view.
     */
    fun createAnimator(
        view: View,
        values: TransitionValues,
        viewPosX: Int,
        viewPosY: Int,
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        interpolator: TimeInterpolator
    ): Animator? {
        if (startX == endX && startY == endY) return null
        val terminalX = view.translationX
        val terminalY = view.translationY
        view.translationX = startX
        view.translationY = startY
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY)
        )
        animator.interpolator = interpolator
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.translationX = terminalX
                view.translationY = terminalY
            }
        })
        return animator
    }
}
