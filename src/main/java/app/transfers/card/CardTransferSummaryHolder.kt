/*
 * Binds a card transfer summary row like CardTransferHolder, but without calling super.bind, so
 * the TransferItemHolder binding is skipped. It writes the total into totalSumText instead of
 * totalAmountText.
 */
package app.transfers.card

import android.view.View
import android.widget.TextView
import com.daltario.android.model.transfers.CardTransferInfo
import com.daltario.android.model.transfers.TransferInfo
import app.common.formatGrouped
import app.config.ViewIds

open class CardTransferSummaryHolder(itemView: View) : CardTransferHolder(itemView) {

    override fun bind(transferInfo: TransferInfo) {
        // This cast makes any non-card TransferInfo throw ClassCastException before any view is
        // touched.
        val t = transferInfo as CardTransferInfo
        val view = itemView

        view.findViewById<TextView>(ViewIds.amountText).text = formatAmount(transferInfo.amount.formatGrouped())
        view.findViewById<TextView>(ViewIds.commissionText).text = formatAmount(transferInfo.commission.formatGrouped())
        view.findViewById<TextView>(ViewIds.totalSumText).text = formatAmount(transferInfo.totalAmount.formatGrouped())

        bindCardMask(view, transferInfo as CardTransferInfo)
    }

}
