/*
 * A SwipeRefreshLayout that leaves mostly horizontal drags to its children. ACTION_DOWN records
 * the start point, and a later move whose horizontal travel exceeds the touch slop is not
 * intercepted when it is also larger than the vertical travel. With a slop of 16, dx 20 and dy 5
 * returns false, while dx 20 and dy 30 falls through to the normal refresh handling.
 */
package com.daltario.android.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    private var downX = 0f
    private var downY = 0f
    /**
     * The system distance a finger must move before a drag counts, scaled for the screen density.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    @SuppressLint("Recycle")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = MotionEvent.obtain(ev).x
                downY = MotionEvent.obtain(ev).y
            }
            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x
                val curY = ev.y
                val dx = abs(curX - downX)
                val dy = abs(curY - downY)
                if (dx > touchSlop) {
                    // We've dragged to the right/left for enough - pass on the event w/o assigning it to the parent
                    return if (dx > dy) false else super.onInterceptTouchEvent(ev)
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
