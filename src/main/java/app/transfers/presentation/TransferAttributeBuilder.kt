package app.transfers.presentation

import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.model.dto.AttributeAccount
import com.daltario.android.model.transfers.SamozTransferInfo
import com.daltario.android.model.transfers.TransferInfo
import app.common.rublesToKopecks
import transfer.TransferPresenter

/**
 * Presenter that turns a transfer into three AttributeAccount entries: wallet number, message and
 * amount. A leading "8" in the number is replaced with "7".
 */
class TransferAttributeBuilder(
	viewState: SamozTransferViewState
) :
	TransferPresenter<SamozTransferViewState>(
		viewState
	) {

	/**
	 * Only a leading '8' becomes '7'. For example, "8123" gives "7123" and "1888" stays "1888".
	 */
	override fun normalizeNumber(number: String): String =
		number.replaceFirst(
			Regex("^8"),
			"7"
		)

	/**
	 * transferInfo must be a SamozTransferInfo, or the cast below throws ClassCastException. The
	 * normalized number goes into value and originalValue, while view keeps the raw input. For
	 * example, "8999" gives value "7999" and view "8999".
	 */
	override fun getAccountAttributes(
		number: String,
		transferInfo: TransferInfo,
		realm: UserRealm?
	): List<AttributeAccount> {
		// Only a leading '8' becomes '7'. formValueAlias keeps the number as passed in.
		val walletNumber = number.replaceFirst(
			Regex("^8"),
			"7"
		)
		// Converted with rublesToKopecks and sent as a string in all three fields of the sum
		// entry.
		val amount = transferInfo.amount
			.rublesToKopecks()
			.toString()
		// After this cast, the compiler treats transferInfo as a SamozTransferInfo, which gives
		// access to comment.
		transferInfo as SamozTransferInfo
		return listOf(
			AttributeAccount(
				value = walletNumber,
				title = "Номер кошелька",
				view = number,
				name = "id1",
				originalValue = walletNumber
			),
			AttributeAccount(
				value = transferInfo.comment,
				title = "Сообщение",
				view = transferInfo.comment,
				name = "sk.transfer.comment",
				originalValue = transferInfo.comment
			),
			AttributeAccount(
				value = amount,
				title = "#sum",
				view = amount,
				name = "#sum",
				originalValue = amount
			)
		)
	}

	companion object
}
