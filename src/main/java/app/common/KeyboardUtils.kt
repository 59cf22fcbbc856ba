/*
 * Soft keyboard helpers: hiding it, hiding it when any non-text view is touched, and detecting
 * when it opens or closes. Detection runs on each global layout. It measures how much of a view's
 * height lies outside the window's visible frame and reports only changes against a remembered
 * flag.
 */
package app.common

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kotlin.jvm.internal.Ref

/** Showing, hiding and watching the soft keyboard. */
object KeyboardUtils {

/**
 * Does nothing if the decor view is detached or has no focused child.
 */
fun clearFocus(activity: Activity) {
    (activity.window.decorView as? ViewGroup)
        ?.takeIf { it.isAttachedToWindow }
        ?.focusedChild
        ?.clearFocus()
}

fun hideKeyboard(activity: Activity?) {
    if (activity == null) return

    val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
}

/**
 * Only views present in the tree at call time get the listener; views added later do not.
 */
fun installHideKeyboard(activity: Activity) {
    val parentView = activity.window.decorView
    setupHideKeyboard(activity, parentView)
}

fun observeKeyboard(
    activity: Activity,
    onShow: () -> Unit = {},
    onHide: () -> Unit = {}
) {
    val rootView = activity.window?.decorView ?: return
    val isKeyboardShown = Ref.BooleanRef()

    rootView.viewTreeObserver.addOnGlobalLayoutListener {
        checkKeyboardState(rootView, isKeyboardShown, onShow, onHide)
    }
}

private fun checkKeyboardState(
    root: View,
    isKeyboardShown: Ref.BooleanRef,
    onShow: () -> Unit,
    onHide: () -> Unit
) {
    val rect = Rect()
    root.getWindowVisibleDisplayFrame(rect)

    // More than 200 px hidden below the visible frame counts as an open keyboard
    val keyboardHeight = root.rootView.height - rect.bottom
    val nowShown = keyboardHeight > 200

    // With root height 2000 and frame bottom 1200, the 800 px gap fires onShow once; nothing fires
    // again until the gap falls to 200 or less.
    if (nowShown != isKeyboardShown.element) {
        if (nowShown) onShow() else onHide()
        isKeyboardShown.element = nowShown
    }
}


/**
 * The returned listener is not registered; the caller must add it to a ViewTreeObserver.
 */
fun createKeyboardListener(
    view: View?,
    listener: KeyboardListener
): ViewTreeObserver.OnGlobalLayoutListener {

    return object : ViewTreeObserver.OnGlobalLayoutListener {
        private var lastKeyboardHeight = 0
        private var isKeyboardShown = false
        private val NONAVBAR_KEYBOARD_DETECT_DP = 100
        /**
         * From API 21 the threshold adds 48 dp, 148 dp in all; at density 3 that is 444 px.
         */
        private val NAVBAR_KEYBOARD_DETECT_DP = NONAVBAR_KEYBOARD_DETECT_DP + (if (Build.VERSION.SDK_INT >= 21) 48 else 0)
        private val r = Rect()

        override fun onGlobalLayout() {
            if (view == null) return

            val heightThreshold = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                NAVBAR_KEYBOARD_DETECT_DP.toFloat(),
                view.getResources()?.getDisplayMetrics()
            ).toInt()
            view.getWindowVisibleDisplayFrame(r)

            val screenHeight = view.height
            val keyboardHeight = screenHeight - (r.bottom - r.top)

            // A height change while shown, such as 900 then 1000 px, resets the flag so
            // onKeyboardShown fires again with the new height.
            if (keyboardHeight >= heightThreshold && isKeyboardShown && keyboardHeight != lastKeyboardHeight) {
                isKeyboardShown = false
            }

            lastKeyboardHeight = keyboardHeight
            val nowKeyboardShown = keyboardHeight >= heightThreshold

            if (nowKeyboardShown == isKeyboardShown) return

            if (nowKeyboardShown) {
                listener.onKeyboardShown(keyboardHeight)
            } else {
                listener.onKeyboardHidden()
            }

            isKeyboardShown = nowKeyboardShown
        }
    }
}



fun setupHideKeyboard(activity: Activity, view: View) {
    // Text fields are skipped so tapping them does not close the keyboard; any other view has its
    // existing touch listener replaced.
    if (view !is EditText) {
        view.setOnTouchListener { view, event ->
            hideKeyboardOnTouch(activity, view, event)
        }
    }

    if (view is ViewGroup) {
        (0 until view.childCount).map { view.getChildAt(it) }.forEach {
            setupHideKeyboard(activity, it)
        }
    }
}

private fun hideKeyboardOnTouch(activity: Activity, view: View, event: MotionEvent?): Boolean {
    hideKeyboard(activity)
    // Returning false leaves the touch unconsumed, so the view still handles it normally.
    return false
}
}
