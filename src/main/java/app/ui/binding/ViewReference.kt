/*
 * Holds an optional BottomSheetActivity reference, which clearView sets back to null.
 */
package app.ui.binding

import app.picker.BottomSheetActivity

open class ViewReference {

    private var view: BottomSheetActivity? = null

    fun setView(view: BottomSheetActivity) {
        this.view = view
    }

    fun clearView() {
        view = null
    }

    fun getView() = view
}
