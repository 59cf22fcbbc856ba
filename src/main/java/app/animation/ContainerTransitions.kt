package app.animation

import android.view.View
import android.view.ViewGroup

/** Slides and fades view in, animating the container's other children to their new places. */
fun ViewGroup.transitionIn(view: View) = transitionIn(this, view)

/** Slides and fades view out of the container; the others close the gap. */
fun ViewGroup.transitionOut(view: View) = transitionOut(this, view)
