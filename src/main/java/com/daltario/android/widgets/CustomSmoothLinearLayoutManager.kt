/*
 * A vertical, non-reversed LinearLayoutManager whose smooth scrolls stop with the target item's
 * top aligned to the list's top, whichever direction they move.
 */
package com.daltario.android.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CustomSmoothLinearLayoutManager(context: Context?) :
    LinearLayoutManager(context, VERTICAL, false) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // A new scroller is built per call, because a SmoothScroller instance cannot be started
        // again once it has run.
        val smoothScroller: RecyclerView.SmoothScroller = SnapToStartSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private inner class SnapToStartSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
