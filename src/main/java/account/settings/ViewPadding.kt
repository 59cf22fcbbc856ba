package account.settings

import android.view.View

/** Sets the given sides' padding; a side left at -1 keeps its current padding. */
fun View.padding(left: Int = -1, top: Int = -1, right: Int = -1, bottom: Int = -1) = setPadding(
    if (left == -1) paddingLeft else left,
    if (top == -1) paddingTop else top,
    if (right == -1) paddingRight else right,
    if (bottom == -1) paddingBottom else bottom
)
