/*
 * List row for a wallet transfer. bindTransfer writes the amount, commission, total and wallet
 * number into the row's TextViews, then submits the transfer through the holder's own presenter.
 * So each call to bindTransfer also triggers a submission.
 */
package transfers.qiwi.ui

import android.view.View
import android.widget.TextView
import app.common.formatGrouped
import app.config.ViewIds
import transfer.TransferViewHolder
import com.daltario.android.model.transfers.QiwiTransferInfo
import com.daltario.android.model.transfers.TransferInfo

class QiwiTransferViewHolder(itemView: View) : TransferViewHolder<QiwiTransferViewState, QiwiTransferPresenter>(itemView),
        QiwiTransferViewState {

    /**
     * The presenter is created once per holder, with this holder passed as its view state.
     */
    override val presenter: QiwiTransferPresenter = QiwiTransferPresenter(this)

    override fun bindView(itemView: View) {

    }

    override fun bindTransfer(transferInfo: TransferInfo) {
        // Throws ClassCastException for any other transfer type.
        transferInfo as QiwiTransferInfo

        // Each amount is grouped with formatGrouped, then wrapped by the inherited formatAmount
        // before it is shown.
        itemView.findViewById<TextView>(ViewIds.tvAmountTransfer_).text = formatAmount(transferInfo.amount.formatGrouped())
        itemView.findViewById<TextView>(ViewIds.tvAmountCommission_).text = formatAmount(transferInfo.commission.formatGrouped())
        itemView.findViewById<TextView>(ViewIds.tvAmountSum_).text = formatAmount(transferInfo.totalAmount.formatGrouped())

        itemView.findViewById<TextView>(ViewIds.tvWallet_).text = (transferInfo as QiwiTransferInfo).walletNumber

        // Submission runs only after the fields are filled, and passes the wallet number as the
        // account number.
        presenter.submitTransfer(transferInfo, transferInfo.walletNumber)
    }

}
