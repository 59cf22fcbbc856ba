/*
 * Turns a YMoney transfer and the current user into two account attributes. One carries the
 * client's full name and the other carries the amount converted by rublesToKopecks, as a string.
 */
package transfer.item

import com.daltario.android.model.dto.AttributeAccount
import com.daltario.android.model.transfers.TransferInfo
import com.daltario.android.model.transfers.YMoneyTransferInfo
import app.common.rublesToKopecks
import com.daltario.android.model.db.client.UserRealm
import transfer.TransferPresenter

class YMoneyAttributesBuilder(viewState: YMoneyTransferViewState): TransferPresenter<YMoneyTransferViewState>(viewState) {

    companion object {}

    override fun getAccountAttributes(number: String, transferInfo: TransferInfo, userRealm: UserRealm?): List<AttributeAccount> {

        // Smart-casts the info, so any other TransferInfo type throws ClassCastException here.
        transferInfo as YMoneyTransferInfo

        // If userRealm or its client is null, each missing name part becomes an empty string.
        val fullName = "${userRealm?.client?.lastName.orEmpty()} ${userRealm?.client?.firstName.orEmpty()} ${userRealm?.client?.middleName.orEmpty()}"
        val sum = transferInfo.amount.rublesToKopecks().toString()

        return listOf(
            AttributeAccount(fullName, "", fullName, "full-name", fullName),
            AttributeAccount(sum, "#sum", sum, "#sum", sum))
    }

}
