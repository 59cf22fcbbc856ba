/*
 * List row for the wallet number field that is also its own view state, so the item it creates
 * reports back to this holder. Each text change in the masked field goes to the item, which stores
 * the number and updates progress. bindContent makes the field read-only and shows the error view.
 */
package ui.qiwi.wallet

import android.view.View
import android.widget.TextView
import app.common.applyMask
import app.common.setOnTextChanged
import app.common.show
import app.config.ViewIds
import app.transfer.ui.TransferViewHolder
import com.daltario.android.widgets.CustomEditText

class WalletNumberViewHolder(itemView: View, transferId: Int, onProgressValueChanged: (Float) -> Unit) :
    TransferViewHolder<WalletNumberViewState, WalletNumberItem>(itemView),
    WalletNumberViewState {

    override val presenter: WalletNumberItem = WalletNumberItem(
        viewState = this,
        transferId = transferId,
        onProgressValue = onProgressValueChanged)

    override fun bindView(itemView: View) {
        // The mask pattern spans 11 positions, the same as WALLET_NUMBER_LENGTH.
        itemView.findViewById<CustomEditText>(ViewIds.etNumber).applyMask("7[0000000000]")
        itemView.findViewById<CustomEditText>(ViewIds.etNumber).setOnTextChanged {
            presenter.updateWalletNumber(it)
        }
    }

    override fun bindContent() {
        with(itemView) {
            findViewById<CustomEditText>(ViewIds.etNumber).isEnabled = false
        }
        itemView.findViewById<TextView>(ViewIds.tvError).show()
    }
}
