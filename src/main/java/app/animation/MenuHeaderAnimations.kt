package app.animation

import android.view.View
import android.view.ViewPropertyAnimator

/** The menu header's fades: the animators below with no start delay and no end action. */
fun View.buildFadeInAnimator(duration: Long = 300L): ViewPropertyAnimator = buildFadeInAnimator(duration, 0L) { }

fun View.buildFadeOutAnimator(duration: Long = 300L): ViewPropertyAnimator = buildFadeOutAnimator(duration, 0L) { }
