/*
 * Extension functions that show and hide views with animations, using ViewPropertyAnimator chains,
 * androidx transitions inside a container, and an Animator inflated from a resource. Pop functions
 * move between alpha 0 at half scale and alpha 1 at full scale, and the sequence functions give
 * each view a start delay that grows with its position. Most public functions forward their
 * arguments to a matching builder or animate function that sets up the chain. The start state is
 * set on the view before the animation runs, so each call gives the same motion whatever state the
 * view was in.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.common.SlideDefaults
import app.common.dp
import app.common.hide
import app.common.invisible
import app.common.isVisible
import app.common.show
import app.config.InterpolatorCurves
import app.text.CubicBezierInterpolator
import com.selfwork.android.R

fun View.popIn(duration: Long = 500L, startDelay: Long = 0L, endAction: () -> Unit = { }) {
    // Runs only when isVisible() reports false, so calling popIn on a view already shown does not
    // restart the animation.
    if (!isVisible()) {
        // The start values are set before show() so the view is first drawn transparent and at
        // half size.
        alpha = 0F
        scaleX = 0.5F
        scaleY = 0.5F
        show()
        buildFadeInAnimator(duration, startDelay, endAction).start()
    }
}

/**
 * Returns the animator without starting it, so callers can add to the chain before calling
 * start().
 */
fun View.buildFadeInAnimator(
    duration: Long,
    startDelay: Long,
    endAction: () -> Unit
): ViewPropertyAnimator {
    return animate()
        .alpha(1F)
        .setInterpolator(CubicBezierInterpolator(InterpolatorCurves.curveA1, InterpolatorCurves.curveA2))
        .setDuration(duration)
        .scaleX(1F)
        .scaleY(1F)
        .withEndAction {
            endAction.invoke()
        }
        .setStartDelay(startDelay)
}

/**
 * The default end action hides the view. A custom endAction replaces that, and the view then stays
 * shown at alpha 0.
 */
fun View.popOut(duration: Long = 500L, startDelay: Long = 0L, endAction: () -> Unit = { hide() }) {
    show()
    buildFadeOutAnimator(duration, startDelay, endAction).start()
}

fun View.buildFadeOutAnimator(
    duration: Long,
    startDelay: Long,
    endAction: () -> Unit
): ViewPropertyAnimator {
    return animate()
        .alpha(0F)
        .setInterpolator(CubicBezierInterpolator(InterpolatorCurves.curveB1, InterpolatorCurves.curveB2))
        .setDuration(duration)
        .scaleX(0.5F)
        .scaleY(0.5F)
        .withEndAction {
            endAction.invoke()
        }
        .setStartDelay(startDelay)
}

/**
 * The animator is loaded from the resource on every call and then bound to this view with
 * setTarget before it starts.
 */
fun View.shake() {
    val animation: Animator =
        AnimatorInflater.loadAnimator(context, R.animator.shake_animator)
    animation.setTarget(this)
    animation.start()
}

fun Sequence<View>.fadeInSequence(
    duration: Long = 500L,
    staggerDelay: Long = 50L,
    startDelay: Long = 0L,
    endAction: () -> Unit = {}
) {
    animateStaggeredFadeIn(duration, staggerDelay, startDelay, endAction)
}

fun View.popInWithSlide(endAction: () -> Unit) {
    val view = this
    view.alpha = 0F
    view.scaleX = 0.5F
    view.scaleY = 0.5F
    // The view rises 20dp to its resting place while it fades and grows.
    view.translationY = 20.dp.toFloat()
    view.show()
    view.animate()
        .alpha(1F)
        .setInterpolator(CubicBezierInterpolator(InterpolatorCurves.curveA1, InterpolatorCurves.curveA2))
        .translationY(0F)
        .setDuration(500L)
        .scaleX(1F)
        .scaleY(1F)
        .withEndAction {
            endAction.invoke()
        }
        .start()
}

/**
 * Start delay is index times staggerDelay plus startDelay. For example, three views with
 * staggerDelay 50 and startDelay 0 start at 0, 50 and 100 ms, so the last one ends at 600 ms with
 * the default duration.
 */
fun Sequence<View>.animateStaggeredFadeIn(
    duration: Long = 500L,
    staggerDelay: Long = 50L,
    startDelay: Long = 0L,
    endAction: () -> Unit = {}
) {
    val sequence = this
    // The sequence is iterated here and again by count() inside each end action, so it must yield
    // the same views every time it is iterated.
    sequence.forEachIndexed { index, view ->
        view.alpha = 0F
        view.translationY = 30.dp.toFloat()
        view.animate()
            .alpha(1F)
            .translationY(0f)
            .setDuration(duration)
            .setInterpolator(InterpolatorCurves.curveA)
            .setStartDelay((index * staggerDelay) + startDelay)
            .withEndAction {
                // Only the last view's animation triggers the end action
                if (index == sequence.count() - 1) {
                    endAction()
                }
            }.start()
    }
}

/**
 * Alpha is set to 0 before the transition begins so that 0 is captured as the start value. The
 * alpha and visibility changes after the call are the end values it animates, with the fade
 * starting 100 ms into the 300 ms set.
 */
fun transitionIn(container: ViewGroup, view: View) {
    view.alpha = 0F
    TransitionManager.beginDelayedTransition(
        container, TransitionSet()
            .addTransition(ScreenSlideTransition(40.dp).addTarget(view))
            .addTransition(ChangeBounds())
            .addTransition(Fade().setStartDelay(100).addTarget(view))
            .setDuration(300L)
            .setInterpolator(CubicBezierInterpolator(InterpolatorCurves.curveA1, InterpolatorCurves.curveA2))
    )
    view.apply {
        alpha = 1F
        show()
    }
}

fun Sequence<View>.fadeOutSequence(
    duration: Long = 200L,
    staggerDelay: Long = 50L,
    startDelay: Long = 0L,
    endAction: () -> Unit = {}
) {
    animateStaggeredFadeOut(duration, staggerDelay, startDelay, endAction)
}

fun View.slideOutAndHide(endAction: () -> Unit) {
    val view = this
    view.show()
    view.animate()
        .alpha(0F)
        .translationY(20.dp.toFloat())
        .setInterpolator(CubicBezierInterpolator(InterpolatorCurves.curveB1, InterpolatorCurves.curveB2))
        .setDuration(500L)
        .scaleX(0.5F)
        .scaleY(0.5F)
        .withEndAction {
            view.invisible()
            endAction.invoke()
        }.start()
}

fun Sequence<View>.animateStaggeredFadeOut(
    duration: Long = 200L,
    staggerDelay: Long = 50L,
    startDelay: Long = 0L,
    endAction: () -> Unit = {}
) {
    // Index 0 of the reversed list is the last view, so it gets no stagger. The end action fires
    // for the first view in the original order, which starts last. With three views the delays are
    // 0, 50 and 100 ms, from last to first.
    val sequence = this
    // Views fade out in reverse order, starting with the last one
    sequence.toList().reversed().forEachIndexed { i, it ->
        it.animate()
            .alpha(0F)
            .translationY(30.dp.toFloat())
            .setDuration(duration)
            .setStartDelay((i * staggerDelay) + startDelay)
            .setInterpolator(InterpolatorCurves.curveB)
            .withEndAction {
                if (i == sequence.count() - 1) {
                    endAction()
                }
            }.start()
    }
}

/**
 * hide() must come after beginDelayedTransition so the visibility change is captured and animated.
 */
fun transitionOut(container: ViewGroup, view: View) {
    TransitionManager.beginDelayedTransition(
        container, TransitionSet()
            .addTransition(ScreenSlideTransition(40.dp).addTarget(view))
            .addTransition(ChangeBounds())
            .addTransition(Fade().addTarget(view))
            .setDuration(300L)
            .setInterpolator(CubicBezierInterpolator(InterpolatorCurves.curveA1, InterpolatorCurves.curveA2))
    )
    view.hide()
}

/**
 * show() is not called here, so a hidden view stays hidden while its alpha rises.
 */
fun View.fadeIn(duration: Long = 300L, endAction: () -> Unit = {  }) {
    animate()
        .alpha(1F)
        .translationY(0.dp)
        .setDuration(duration)
        .setInterpolator(LinearInterpolator())
        .withEndAction {
            endAction.invoke()
        }
        .start()
}

/**
 * No end action is passed, so toggling off leaves the view shown at alpha 0.
 */
fun View.toggleFade(visible: Boolean) {
    if (visible) fadeIn() else fadeOut()
}

/**
 * show() runs first so the fade can be seen, and the view ends shown at alpha 0 with the
 * SlideDefaults offset.
 */
fun View.fadeOut(duration: Long = 300L, endAction: () -> Unit = {  }) {
    show()
    animate()
        .alpha(0F)
        .translationY(SlideDefaults.translationOffset())
        .setDuration(duration)
        .setInterpolator(LinearInterpolator())
        .withEndAction {
            endAction.invoke()
        }
        .start()
}

/**
 * Alpha defaults to the current alpha, so the fade continues from where the view is. This wrapper
 * defaults startDelay to 0, while the function it calls defaults to 100.
 */
fun View.fadeInFromAlpha(alpha: Float = this.alpha, startDelay: Long = 0L, duration: Long = 200L, endAction: () -> Unit = {  }) {
    animateFadeInFromAlpha(alpha, startDelay, duration, endAction)
}

fun View.animateFadeInFromAlpha(
    alpha: Float = this.alpha,
    startDelay: Long = 100,
    duration: Long = 200L,
    endAction: () -> Unit = { }
) {
    val label = this
    label.show()
    // Setting the alpha fixes the start value of the fade even if the view was fully opaque.
    label.alpha = alpha
    label.animate()
        .alpha(1F)
        .setInterpolator(InterpolatorCurves.curveB)
        .setStartDelay(startDelay)
        .setDuration(duration).withEndAction {
            endAction.invoke()
        }
        .start()
}

/**
 * The target visibility is applied only when the fade ends. With the default GONE, the view stops
 * taking layout space only after it reaches alpha 0.
 */
fun View.fadeOutToVisibility(alpha: Float = this.alpha, startDelay: Long = 0L, visibility: Int = View.GONE, duration: Long = 200L) {
    animateFadeOutToVisibility(alpha, startDelay, visibility, duration)
}

fun View.animateFadeOutToVisibility(
    alpha: Float = this.alpha,
    startDelay: Long = 100,
    visibility: Int = View.GONE,
    duration: Long = 200L
) {
    val label = this
    label.show()
    label.alpha = alpha
    label.animate()
        .alpha(0F)
        .setInterpolator(CubicBezierInterpolator(InterpolatorCurves.curveB1, InterpolatorCurves.curveB2))
        .setStartDelay(startDelay)
        .setDuration(duration)
        .withEndAction {
            label.visibility = visibility
        }
        .start()
}
