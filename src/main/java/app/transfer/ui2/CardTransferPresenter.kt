/*
 * Builds the attribute lists for a card transfer: the account list holds a masked card number, the
 * client's full name from the realm and the amount in kopecks, and the payment list holds only the
 * wallet number.
 */
package app.transfer.ui2

import app.common.rublesToKopecks
import transfer.TransferPresenter
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.model.dto.AttributeAccount
import com.daltario.android.model.dto.AttributePayments
import com.daltario.android.model.transfers.TransferInfo

class CardTransferPresenter(viewState: TransferView): TransferPresenter<TransferView>(viewState) {
    override fun getAccountAttributes(
        number: String,
        transferInfo: TransferInfo,
        realm: UserRealm?
    ): List<AttributeAccount> {
        val encodedId = number
        // Keeps the first 6 characters and everything from index 12 onward, so 1234567890123456
        // becomes 123456******3456. A number shorter than 12 characters throws
        // StringIndexOutOfBoundsException.
        val cardNumber =
            encodedId.substring(0, 6) + "******" + encodedId.substring(12, encodedId.length)
        val cardInfo = cardNumber
        // If realm or client is null, each part becomes an empty string.
        val fullName = realm?.client?.lastName.orEmpty() + " " + realm?.client?.firstName.orEmpty() + " " + realm?.client?.middleName.orEmpty();
        // rublesToKopecks converts the amount from rubles to kopecks, and the result is passed on
        // as text.
        val amount = transferInfo.amount.rublesToKopecks().toString()

        val attributeAccounts = listOf(
            AttributeAccount(
                cardInfo,
                "\u041d\u043e\u043c\u0435\u0440 \u043a\u0430\u0440\u0442\u044b",
                cardNumber, "id1",
                cardNumber
            ),
            AttributeAccount(
                fullName, "\u0424\u0418\u041e",
                fullName, "full-name",
                fullName, 513
            ),
            AttributeAccount(
                amount,
                "#sum",
                amount,
                "#sum",
                amount
            )
        )
        return attributeAccounts
    }

    /**
     * Returns a one-element list that holds only the wallet number.
     */
    override fun getPaymentAttributes(walletNumber: String): List<AttributePayments> {
        val attributePayments = listOf(
            AttributePayments(walletNumber)
        )
        return attributePayments
    }

    companion object

}
