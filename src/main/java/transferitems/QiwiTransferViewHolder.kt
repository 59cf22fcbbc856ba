/*
 * Fills a Qiwi transfer list item: after the base bind it treats the item as QiwiTransferInfo and
 * writes the amount, commission, total and wallet number into their text views. Any other
 * TransferInfo subtype makes the cast throw ClassCastException.
 */
package transferitems

import android.view.View
import android.widget.TextView
import app.common.formatGrouped
import app.config.ViewIds
import com.daltario.android.model.transfers.QiwiTransferInfo
import com.daltario.android.model.transfers.TransferInfo
import list.item.TransferItemHolder

internal open class QiwiTransferViewHolder(itemView: View) : TransferItemHolder(itemView) {
    override fun bind(transferInfo: TransferInfo) {
        super.bind(transferInfo)
        // This bare cast smart-casts transferInfo for the lines below, or throws if the type does
        // not match.
        transferInfo as QiwiTransferInfo
        // Amount, commission and total are each passed through formatGrouped, then formatAmount.
        itemView.findViewById<TextView>(ViewIds.tvAmountTransfer_).text = formatAmount(transferInfo.amount.formatGrouped())
        itemView.findViewById<TextView>(ViewIds.tvAmountCommission_).text = formatAmount(transferInfo.commission.formatGrouped())
        itemView.findViewById<TextView>(ViewIds.tvAmountSum_).text = formatAmount(transferInfo.totalAmount.formatGrouped())
        itemView.findViewById<TextView>(ViewIds.tvWallet_).text = (transferInfo as QiwiTransferInfo).walletNumber
    }
}
