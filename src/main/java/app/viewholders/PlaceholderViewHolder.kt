/*
 * Plain placeholder row holder with no binding logic of its own.
 */
package app.viewholders

import android.view.View
import app.ui.base.BaseViewHolder

class PlaceholderViewHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object
}
