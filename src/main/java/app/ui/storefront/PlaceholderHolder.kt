/*
 * Holds a placeholder row; reset does nothing, so reuse leaves its view unchanged.
 */
package app.ui.storefront

import android.view.View
import app.ui.base.BaseViewHolder

class PlaceholderHolder(itemView: View) : BaseViewHolder(itemView) {

    fun reset() {}

    companion object {

    }
}
