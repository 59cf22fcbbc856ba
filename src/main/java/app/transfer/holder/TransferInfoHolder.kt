/*
 * Binds a wallet transfer row. The base holder binds first, then the amount, wallet number and
 * optional comment are filled from a SamozTransferInfo. The Wallet holders reuse this bind
 * unchanged.
 */
package app.transfer.holder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.common.formatGrouped
import app.common.showOrSetVisibility
import app.config.ViewIds
import com.daltario.android.model.transfers.SamozTransferInfo
import com.daltario.android.model.transfers.TransferInfo
import list.item.TransferItemHolder

open class TransferInfoHolder(itemView: View) : TransferItemHolder(itemView) {

    override fun bind(transferInfo: TransferInfo) {
        super.bind(transferInfo)
        // Only a SamozTransferInfo may be passed here; any other TransferInfo makes this cast
        // throw.
        val data = transferInfo as SamozTransferInfo
        itemView.apply {
            findViewById<TextView>(ViewIds.amountText).text = formatAmount(transferInfo.amount.formatGrouped())
            findViewById<TextView>(ViewIds.walletNumberText).text = data.walletNumber
            // A whitespace-only comment hides the group. Shown text is trimmed, so " hi " appears
            // as "hi".
            findViewById<Group>(ViewIds.groupMessage).showOrSetVisibility(!data.comment.isBlank())
            findViewById<TextView>(ViewIds.commentText).text = data.comment.trim()
        }
    }

    companion object

}
