/*
 * Opens and closes by animating the height in its layout params between zero and the content's
 * measured height. At most one animator runs at a time. expand measures the content against the
 * parent's width, shows the view and grows it from zero. collapse shrinks it from its current
 * height. When an animation ends without being cancelled, setExpand restores WRAP_CONTENT and sets
 * visibility, so an open section keeps following its content's size.
 */
package com.daltario.android.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A section that opens and closes by animating its height between zero and its content's height.
 * Closed, it is GONE; setExpand changes the state at once, expand and collapse animate it.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var isExpanded = false
        private set

    private var animator: ValueAnimator? = null

    init {
        visibility = View.GONE
    }

    fun setExpand(expanded: Boolean) {
        // Cancelling first stops a running animation from overwriting the height set here. The
        // cancel flag then skips that animation's end action.
        animator?.cancel()
        isExpanded = expanded
        layoutParams?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = it
        }
        visibility = if (expanded) View.VISIBLE else View.GONE
    }

    fun expand() {
        // isExpanded flips before the animation starts, so a collapse called during opening still
        // runs, starting from the current height.
        if (isExpanded) return
        isExpanded = true
        // Without a laid-out parent, width is 0 and the content is measured with no width limit.
        val width = (parent as? View)?.width ?: 0
        measure(
            if (width > 0) MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) else MeasureSpec.UNSPECIFIED,
            MeasureSpec.UNSPECIFIED
        )
        visibility = View.VISIBLE
        animateHeight(0, measuredHeight) { setExpand(true) }
    }

    fun collapse() {
        if (!isExpanded) return
        isExpanded = false
        animateHeight(height, 0) { setExpand(false) }
    }

    private fun animateHeight(from: Int, to: Int, endAction: () -> Unit) {
        animator?.cancel()
        // With no layout params there is nothing to animate, so the end action runs at once.
        val params = layoutParams ?: return endAction()
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                params.height = it.animatedValue as Int
                layoutParams = params
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                // ValueAnimator calls onAnimationEnd after onAnimationCancel, so this flag keeps a
                // cancelled run from applying its final state.
                private var cancelled = false
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (!cancelled) endAction()
                }
            })
            start()
        }
    }

    private companion object {
        const val ANIMATION_DURATION = 300L
    }
}
