/*
 * Holds a footer row view and binds no data to it.
 */
package app.ui.storefront

import android.view.View
import app.ui.base.BaseViewHolder

class FooterHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {
    }
}
