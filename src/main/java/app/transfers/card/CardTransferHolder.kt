/*
 * Binds a card transfer row. After the base holder's binding, it writes the amount, commission and
 * total into their text views, then the card mask.
 */
package app.transfers.card

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.daltario.android.model.transfers.CardTransferInfo
import com.daltario.android.model.transfers.TransferInfo
import app.common.formatGrouped
import app.config.ViewIds
import list.item.TransferItemHolder

open class CardTransferHolder(itemView: View) : TransferItemHolder(itemView) {

    override fun bind(transferInfo: TransferInfo) {
        super.bind(transferInfo)

        // Any TransferInfo other than CardTransferInfo throws ClassCastException here, before any
        // view is touched.
        val transfer = transferInfo as CardTransferInfo

        val view = itemView

        // Each value is passed through formatGrouped first and then through formatAmount.
        view.findViewById<TextView>(ViewIds.amountText).text = formatAmount(transferInfo.amount.formatGrouped())
        view.findViewById<TextView>(ViewIds.commissionText).text = formatAmount(transferInfo.commission.formatGrouped())
        view.findViewById<TextView>(ViewIds.totalAmountText).text = formatAmount(transferInfo.totalAmount.formatGrouped())

        bindCardMask(view, transferInfo as CardTransferInfo)
    }

    @SuppressLint("SetTextI18n")
    protected fun bindCardMask(view: View, transferInfo: CardTransferInfo) {
        view.findViewById<TextView>(ViewIds.cardMaskText).text = transferInfo.cardMask
    }


}
