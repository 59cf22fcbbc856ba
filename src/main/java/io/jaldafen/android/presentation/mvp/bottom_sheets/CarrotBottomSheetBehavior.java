/*
 * A bottom-sheet behavior whose dragging can be switched off. After setSheetDraggable(false),
 * onInterceptTouchEvent returns false, so the sheet never claims touches for dragging and they
 * reach its children. Otherwise it defers to the material BottomSheetBehavior.
 */
package io.jaldafen.android.presentation.mvp.bottom_sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CarrotBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Starts true, so the sheet drags like the stock behavior until it is locked.
     */
    private boolean draggable = true;

    public void setSheetDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public CarrotBottomSheetBehavior() {
    }

    /**
     * This constructor lets the behavior be declared in a layout, where CoordinatorLayout builds
     * it from XML attributes.
     */
    public CarrotBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {

        if(!draggable) {
            return false;
        }

        return super.onInterceptTouchEvent(parent, child, event);
    }
}
