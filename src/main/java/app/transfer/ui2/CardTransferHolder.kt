/*
 * Binds a card transfer row by showing the transfer's amount, commission, total and card mask,
 * then handing the transfer and its card number to CardTransferPresenter. The row's views are
 * looked up by id on every bind.
 */
package app.transfer.ui2

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.common.formatGrouped
import app.config.ViewIds
import transfer.TransferViewHolder
import com.daltario.android.model.transfers.CardTransferInfo
import com.daltario.android.model.transfers.TransferInfo

class CardTransferHolder(itemView: View) :
    TransferViewHolder<TransferView, CardTransferPresenter>(itemView),
    TransferView {
    companion object {

    }

    override val presenter = CardTransferPresenter(this)

    override fun bindTransfer(transferInfo: TransferInfo) {
        val itemView = this.itemView
        // Any TransferInfo that is not a CardTransferInfo makes this cast throw
        // ClassCastException.
        val transferInfo = transferInfo as CardTransferInfo
        itemView.findViewById<TextView>(ViewIds.amountText).text =
            formatAmount(transferInfo.amount.formatGrouped())
        itemView.findViewById<TextView>(ViewIds.commissionText).text =
            formatAmount(transferInfo.commission.formatGrouped())
        itemView.findViewById<TextView>(ViewIds.totalAmountText).text =
            formatAmount(transferInfo.totalAmount.formatGrouped())

        showCardMask(itemView, transferInfo)
        // Submission runs on every bind, after the texts are set.
        presenter.submitTransfer(transferInfo, transferInfo.cardNumber)
    }

    @SuppressLint("SetTextI18n")
    private fun showCardMask(itemView: View, transferInfo: CardTransferInfo) {
        itemView.findViewById<TextView>(ViewIds.cardMaskText).text = transferInfo.cardMask
    }

    /**
     * Does nothing; all view work is done in bindTransfer.
     */
    override fun bindView(itemView: View) = Unit
}
