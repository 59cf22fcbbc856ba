/*
 * Binds a transfer item's wallet-number input to a WalletNumberPresenter that the holder creates
 * with itself as view state. Text edits flow to the presenter, and bindContent disables the field
 * and shows the error label.
 */
package ui.transfer.wallet

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.setOnTextChanged
import app.common.show
import app.config.ViewIds
import app.transfer.ui.TransferViewHolder
import ui.qiwi.wallet.WalletNumberViewState

class WalletNumberViewHolder(
    itemView: View,
    transferInfoId: Int,
    onProgressValueChanged: (Float) -> Unit,
) : TransferViewHolder<WalletNumberViewState, WalletNumberPresenter>(itemView), WalletNumberViewState {

    /**
     * One presenter per holder, built at construction with the progress callback passed through.
     */
    override val presenter = WalletNumberPresenter(this, transferInfoId, onProgressValueChanged)

    override fun bindView(itemView: View) {
        itemView.findViewById<EditText>(ViewIds.etNumber).apply {
            setOnTextChanged { presenter.onWalletNumberChanged(it) }
        }
    }

    override fun bindContent() {
        itemView.findViewById<EditText>(ViewIds.etNumber).isEnabled = false
        itemView.findViewById<TextView>(ViewIds.tvError).show()
    }
}
