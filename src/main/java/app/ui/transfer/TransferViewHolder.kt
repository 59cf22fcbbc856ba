/*
 * Connects the form's wallet-number and comment fields to the holder's own presenter and feeds
 * every text change into it. bindContent instead locks both fields and shows the error text.
 */
package app.ui.transfer

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.applyMask
import app.common.setOnTextChanged
import app.common.show
import app.config.ViewIds
import com.daltario.android.widgets.CustomWalletEditText

class TransferViewHolder(itemView: View, type: Int, progressChanged: (Float) -> Unit) : app.transfer.ui.TransferViewHolder<TransferView, TransferPresenter>(itemView), TransferView {

    /**
     * The holder passes itself as the view state, and progressChanged goes through to the
     * presenter.
     */
    override val presenter = TransferPresenter(this, type, progressChanged)

    override fun bindView(itemView: View) {
        val walletEdit = itemView.findViewById<CustomWalletEditText>(ViewIds.etNumber)
        walletEdit.applyMask("8[0000000000]")
        // Each change stores the number, rechecks whether it is complete and pushes new progress.
        walletEdit.setOnTextChanged {
            presenter.updateWalletNumber(it)
        }
        val commentEdit = itemView.findViewById<EditText>(ViewIds.etMessage)
        commentEdit.setOnTextChanged {
            presenter.updateComment(it)
        }
    }

    override fun bindContent() {
        // Both inputs are disabled and the error line is shown, which leaves the form read-only.
        itemView.findViewById<EditText>(ViewIds.etMessage).isEnabled = false
        itemView.findViewById<CustomWalletEditText>(ViewIds.etNumber).isEnabled = false
        itemView.findViewById<TextView>(ViewIds.tvError).show()
    }

    companion object
}
