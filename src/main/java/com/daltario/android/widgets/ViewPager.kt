/*
 * Makes the pager wrap its content height. onMeasure measures each attached child with no height
 * limit and forces the pager to exactly the largest height. When that is 0, the parent's spec is
 * used.
 */
package com.daltario.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ViewPager(context: Context, attrs:AttributeSet?)
    : androidx.viewpager.widget.ViewPager(context, attrs) {
    /**
     * Kept across measure passes and never lowered: pages of 300 and 450 fix the height at 450,
     * even when only a 200 page remains.
     */
    private var maxChildHeight:Int = 0

    // Sizes the pager to the tallest child measured so far
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i:Int in 0 until childCount) {
            val childView = getChildAt(i)
            childView.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

            val measuredHeight = childView.measuredHeight
            if (measuredHeight > maxChildHeight) {
                maxChildHeight = measuredHeight
            }
        }

        val newMeasureHeightSpec: Int = if (maxChildHeight != 0) {
            View.MeasureSpec.makeMeasureSpec(maxChildHeight, View.MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, newMeasureHeightSpec)
    }
}
