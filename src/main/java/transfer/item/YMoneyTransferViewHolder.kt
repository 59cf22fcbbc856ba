/*
 * Binds a YMoney transfer into the item view and hands it to a YMoneyAttributesBuilder. That
 * builder serves as this holder's presenter and has the holder itself as its view state.
 */
package transfer.item

import android.view.View
import app.common.formatWithCurrency
import com.daltario.android.model.transfers.TransferInfo
import com.daltario.android.model.transfers.YMoneyTransferInfo
import transfer.TransferViewHolder
import kotlinx.android.synthetic.main.item_transfer_info_ymoney.view.*

class YMoneyTransferViewHolder(itemView: View): TransferViewHolder<YMoneyTransferViewState, YMoneyAttributesBuilder>(itemView), YMoneyTransferViewState {

    companion object

    // Each holder owns one builder, created with the holder itself as its view state.
    private var attributesBuilder: YMoneyAttributesBuilder = YMoneyAttributesBuilder(this)

    override fun bindTransfer(transferInfo: TransferInfo) {
        transferInfo as YMoneyTransferInfo
        with (itemView) {
            text_amount.text = formatWithCurrency(transferInfo.amount)
            text_commission.text = formatWithCurrency(transferInfo.commission)
            text_total_amount.text = formatWithCurrency(transferInfo.totalAmount)
            text_details.text = transferInfo.walletNumber
            // Runs on every bind, after the text fields are filled, and passes the wallet number
            // as the second argument.
            presenter.submitTransfer(transferInfo,
                transferInfo.walletNumber) }
    }

    override fun bindView(itemView: View) {

    }

    override val presenter get() = attributesBuilder

}
