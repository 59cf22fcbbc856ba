/*
 * Holder for a plain partner item that adds nothing to BaseViewHolder.
 */
package valvidex

import android.view.View
import app.ui.base.BaseViewHolder

class PartnerItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object

}
