package app.transfers.presentation

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.daltario.android.model.transfers.SamozTransferInfo
import com.daltario.android.model.transfers.TransferInfo
import app.common.formatWithCurrency
import app.common.showOrSetVisibility
import app.config.ViewIds
import transfer.TransferViewHolder

/**
 * View holder that acts as its own SamozTransferViewState and builds its TransferAttributeBuilder
 * with itself. bindTransfer fills the amount, wallet number and message views from a
 * SamozTransferInfo, then passes the transfer to the presenter.
 */
class TransferInfoViewHolder(
	itemView: View
) :
	TransferViewHolder<SamozTransferViewState, TransferAttributeBuilder>(
		itemView
	),
	SamozTransferViewState {

	override val presenter = TransferAttributeBuilder(
		this
	)

	/**
	 * Throws ClassCastException for any TransferInfo that is not a SamozTransferInfo.
	 */
	override fun bindTransfer(transferInfo: TransferInfo) {
		transferInfo as SamozTransferInfo
		with(itemView) {
			findViewById<TextView>(ViewIds.amountText).text = transferInfo.amount
				.let { formatWithCurrency(it) }
			findViewById<TextView>(ViewIds.walletNumberText).text = transferInfo
				.walletNumber
			// The message group is shown only when the comment has non-whitespace characters. The
			// text view shows it trimmed, so "  hi " appears as "hi".
			findViewById<Group>(ViewIds.groupMessage).apply {
				showOrSetVisibility(
					!transferInfo
						.comment
						.isBlank()
				)
			}
			findViewById<TextView>(ViewIds.commentText).text = transferInfo
				.comment
				.trim()
			// Runs on each bind, after the views are filled.
			presenter.submitTransfer(
				transferInfo = transferInfo,
				walletNumber = transferInfo.walletNumber
			)
		}
	}

	/**
	 * Left empty because views are looked up in bindTransfer instead.
	 */
	override fun bindView(itemView: View) {
	}

	companion object
}
