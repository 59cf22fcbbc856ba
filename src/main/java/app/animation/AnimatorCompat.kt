/*
 * Adds a pause listener to an animator, but does nothing on platform versions below KitKat.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build

object AnimatorCompat {
    fun addPauseListener(animator: Animator, listener: AnimatorListenerAdapter) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return
        }
        animator.addPauseListener(listener)
    }
}
