package app.account.menu

import android.view.View

/** Sets the view's layout height in pixels, or a LayoutParams constant such as MATCH_PARENT. */
fun View.setLayoutHeight(height: Int) {
    layoutParams = layoutParams.apply { this.height = height }
}
