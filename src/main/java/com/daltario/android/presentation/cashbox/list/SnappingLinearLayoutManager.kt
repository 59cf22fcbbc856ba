/*
 * A LinearLayoutManager whose smooth scrolls end with the target item aligned to the top of the
 * list. Each smoothScrollToPosition call builds a new scroller, which takes its direction from
 * this manager and snaps vertically to the start.
 */
package com.daltario.android.presentation.cashbox.list

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * The constructor is protected, so only subclasses can create it.
 */
open class SnappingLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

    private inner class SnappingSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@SnappingLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = SnappingSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
