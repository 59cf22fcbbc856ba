package ymoney

import android.view.View
import android.widget.TextView
import app.common.formatWithCurrency
import com.daltario.android.model.transfers.TransferInfo
import com.daltario.android.model.transfers.YMoneyTransferInfo
import com.selfwork.android.R
import list.item.TransferItemHolder

/**
 * Shows a YMoney transfer's amounts and wallet number, as YMoneyTransferViewHolder does, without
 * sending it. Any other TransferInfo type throws ClassCastException.
 */
class YMoneyTransferHolder(itemView: View) : TransferItemHolder(itemView) {

    override fun bind(transferInfo: TransferInfo) {
        super.bind(transferInfo)
        transferInfo as YMoneyTransferInfo
        itemView.findViewById<TextView>(R.id.text_amount).text = formatWithCurrency(transferInfo.amount)
        itemView.findViewById<TextView>(R.id.text_commission).text = formatWithCurrency(transferInfo.commission)
        itemView.findViewById<TextView>(R.id.text_total_amount).text = formatWithCurrency(transferInfo.totalAmount)
        itemView.findViewById<TextView>(R.id.text_details).text = transferInfo.walletNumber
    }
}
