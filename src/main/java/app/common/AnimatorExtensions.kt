/*
 * Chainable Animator extensions: each returns the same animator, one adding a listener that runs
 * an action when the animation ends, one setting the interpolator.
 */
package app.common

import android.animation.Animator
import android.animation.TimeInterpolator

inline fun <T : Animator> T.addEndAction(crossinline action: () -> Unit): T {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            action.invoke()
        }

        // Cancelling still runs the action, since Animator calls onAnimationEnd after
        // onAnimationCancel.
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    })
    return this
}

fun <T : Animator> T.withInterpolator(interpolator: TimeInterpolator): T {
    setInterpolator(interpolator)
    return this
}
