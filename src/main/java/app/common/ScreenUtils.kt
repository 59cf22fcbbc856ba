package app.common

import android.content.res.Resources

/** The device screen's size in pixels. */
object ScreenUtils {
    /** Width of the screen in pixels. */
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** Height of the screen in pixels. */
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}

/** Sizes of the window's system bars. */
object WindowUtils {
    /** Height of the status bar in pixels, 0 when the system has none. */
    fun statusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
