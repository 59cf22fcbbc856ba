/*
 * Replaces AppBarLayout's built-in snap with a delayed snap of its own. On first layout it records
 * whether the first child had SCROLL_FLAG_SNAP and then removes that flag. Touch, nested-scroll
 * and offset events all call scheduleSnap, which cancels any pending snap and posts a new one 50
 * ms later, but only when no touch, nested scroll or offset change is active. Each offset change
 * sets offsetChanging and posts resetRunnable 50 ms later to clear it. As a result, a snap fires
 * only after offsets have stayed still for about 100 ms.
 */
package com.daltario.android.widgets

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class CustomAppBarBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null
) : AppBarLayout.Behavior(context, attrs) {

    /**
     * Set once, by the first onLayoutChild; until then snapToNearestEdge does nothing.
     */
    private var appBarLayout: AppBarLayout? = null
    private var snapFlagSet = false
    /**
     * Set true on each offset change and cleared by resetRunnable 50 ms after the last one.
     */
    private var offsetChanging = false
    private var nestedScrolling = false
    private var touchActive = false
    /**
     * The last verticalOffset reported: 0 when expanded, and negative as the bar scrolls up.
     */
    private var currentOffset = 0

    override fun onTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        // Any action other than UP or CANCEL counts as an active touch, which holds the snap back.
        touchActive = ev.actionMasked != MotionEvent.ACTION_UP &&
                ev.actionMasked != MotionEvent.ACTION_CANCEL
        scheduleSnap()
        return super.onTouchEvent(parent, child, ev)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: AppBarLayout, layoutDirection: Int): Boolean {
        attachTo(child)
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        val started = super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type)
        if (started) {
            nestedScrolling = true
            scheduleSnap()
        }
        return started
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        // Cleared before scheduleSnap; otherwise the check inside it would refuse to post the
        // snap.
        nestedScrolling = false
        scheduleSnap()
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
    }

    private fun attachTo(appBarLayout: AppBarLayout) {
        if (this.appBarLayout != null) {
            return
        }
        this.appBarLayout = appBarLayout
        val toolbarLayout = appBarLayout.getChildAt(0)
        val toolbarLayoutParams = toolbarLayout.layoutParams as AppBarLayout.LayoutParams
        // Remembered so snapping happens only when the layout asked for it, even though the flag
        // itself is removed.
        snapFlagSet = hasFlag(toolbarLayoutParams.scrollFlags, AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)
        toolbarLayoutParams.scrollFlags =
            clearFlag(toolbarLayoutParams.scrollFlags, AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)
        // Reassigning the params applies the cleared flag, so the stock behavior no longer snaps
        // on its own alongside this one.
        toolbarLayout.layoutParams = toolbarLayoutParams
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            currentOffset = offset
            offsetChanging = true
            scheduleSnap()
            // Re-posting on every offset change keeps offsetChanging true until 50 ms pass with no
            // movement.
            handler.removeCallbacks(resetRunnable)
            handler.postDelayed(resetRunnable, 50)
        })
    }

    private fun clearFlag(flags: Int, flagToClear: Int): Int {
        return flags and flagToClear.inv()
    }

    private fun hasFlag(flags: Int, flag: Int): Boolean {
        // True only when every bit of flag is set in flags.
        return (flags and flag) == flag
    }

    private fun scheduleSnap() {
        handler.removeCallbacks(snapRunnable)
        // Removing first means at most one snap is ever pending, and any new event pushes it back.
        if (snapFlagSet && !offsetChanging && !nestedScrolling && !touchActive) {
            handler.postDelayed(snapRunnable, 50)
        }
    }

    private fun snapToNearestEdge() {
        val appBarLayout = appBarLayout ?: return
        val scrollOffset = -currentOffset
        val appBarHeight = appBarLayout.height - appBarLayout.paddingTop - appBarLayout.paddingBottom
        // calculate a threshold to determine whether to snap up or down
        val minHeight = appBarHeight - appBarLayout.getChildAt(0).minimumHeight
        // Does nothing at either edge or within 1 px of one. For example, with appBarHeight 300
        // and a child minimum height of 100, minHeight is 200: an offset of 80 expands the bar,
        // 150 collapses it, and 1 or 199 leaves it as is.
        if (scrollOffset > 1 && scrollOffset < minHeight - 1) {
            appBarLayout.setExpanded(scrollOffset < minHeight / 2)
        }
    }

    private fun resetScrollingState() {
        offsetChanging = false
        scheduleSnap()
    }

    private val snapRunnable = Runnable { snapToNearestEdge() }
    private val resetRunnable = Runnable { resetScrollingState() }

    /**
     * Both runnables run on the looper of the thread that created this behavior.
     */
    private val handler = Handler()
}
