/*
 * Base holder for one transfer state: bind fills the view from a TransferInfo and does nothing by
 * default.
 */
package list.item

import android.view.View
import com.daltario.android.model.transfers.TransferInfo
import com.selfwork.android.R
import app.navigation2.TransferListener

abstract class TransferItemHolder(val itemView: View) {

    /**
     * Set by attachController; reading it before that throws.
     */
    protected lateinit var controller: TransferListener

    open fun bind(transferInfo: TransferInfo) {}

    fun attachController(controller: TransferListener) {
        this.controller = controller
    }

    protected fun formatAmount(amount: String): String {
        return itemView.context.getString(R.string.format_amount, amount)
    }
}
