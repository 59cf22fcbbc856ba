/*
 * Bottom sheet behavior whose dragging can be switched off. While dragging is disabled, it refuses
 * to start nested scrolls or take pre-flings, and it skips the stop and pre-scroll handling. It
 * also consumes touch events without passing them to the base behavior, so the sheet stays where
 * it is.
 */
package io.zaldara.imagepicker.control.bottom_sheet.picker_bottom_sheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PickerBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    /**
     * Starts true, so the sheet acts like the stock behavior until setDraggingEnabled(true) is
     * called.
     */
    private var draggingEnabled = true

    constructor() : super() {
    }

    /**
     * Used when the behavior is declared in a layout and created by inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Returning false keeps the sheet out of the nested scroll, so the scrolling child handles
        // it alone.
        return if(draggingEnabled) super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type) else false
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        if(draggingEnabled) super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // Returning true claims the touch without moving the sheet.
        return if(draggingEnabled) super.onTouchEvent(parent, child, event) else true
    }

    // Passing true blocks touch dragging and nested scrolling of the sheet.
    fun setDraggingEnabled(isInTextMode: Boolean) {
        this.draggingEnabled = !isInTextMode
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean {
        // Returning false means the sheet does not consume the fling.
        return if(draggingEnabled) super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY) else false
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if(draggingEnabled) super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }
}
