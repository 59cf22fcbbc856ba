package app.invoice2

import android.view.View
import app.base.BaseFragment

/** Makes a click on view open the info dialog with the given title and content strings. */
fun BaseFragment.setOnClickWithArgs(view: View, titleRes: Int, contentRes: Int) {
    view.setOnClickListener { showRange(titleRes, contentRes) }
}
