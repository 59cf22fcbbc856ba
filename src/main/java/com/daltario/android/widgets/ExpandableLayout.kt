package com.daltario.android.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

/**
 * Shows its content fully when expanded and hides it when collapsed. expand and collapse animate
 * the visible height; setExpand jumps to the state at once, as a list row being bound needs.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 0 collapsed, 1 expanded; the measured height is the content's height times this. */
    private var fraction = 1f
    private var animator: ValueAnimator? = null

    var isExpanded = true
        private set

    fun setExpand(expanded: Boolean) {
        animator?.cancel()
        isExpanded = expanded
        applyFraction(if (expanded) 1f else 0f)
    }

    fun expand() = animateTo(true)

    fun collapse() = animateTo(false)

    private fun animateTo(expanded: Boolean) {
        if (expanded == isExpanded && animator == null) return
        animator?.cancel()
        isExpanded = expanded
        animator = ValueAnimator.ofFloat(fraction, if (expanded) 1f else 0f).apply {
            duration = ANIMATION_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { applyFraction(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (animator === animation) animator = null
                }
            })
            start()
        }
    }

    private fun applyFraction(value: Float) {
        fraction = value
        visibility = if (value == 0f) View.GONE else View.VISIBLE
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, Math.round(measuredHeight * fraction))
    }

    private companion object {
        const val ANIMATION_DURATION = 300L
    }
}
