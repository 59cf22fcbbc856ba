/*
 * Builds the account attributes for a wallet transfer. The first entry is the wallet number and
 * the second is the amount, converted with rublesToKopecks and then turned into a string.
 */
package transfers.qiwi.ui

import app.common.rublesToKopecks
import transfer.TransferPresenter
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.model.dto.AttributeAccount
import com.daltario.android.model.transfers.QiwiTransferInfo
import com.daltario.android.model.transfers.TransferInfo

class QiwiTransferPresenter(viewState: QiwiTransferViewState) : TransferPresenter<QiwiTransferViewState>(viewState) {

    override fun getAccountAttributes(number: String, transferInfo: TransferInfo, realm: UserRealm?): List<AttributeAccount> {
        // Unchecked cast: any other TransferInfo subtype throws ClassCastException, and afterwards
        // transferInfo is smart-cast.
        transferInfo as QiwiTransferInfo

        val sumInKopecks = transferInfo.amount.rublesToKopecks().toString()

        // Order is fixed, wallet entry first and sum second. The number fills the first, third and
        // fifth fields, and "#sum" fills the second and fourth fields of the sum entry.
        return listOf(
                AttributeAccount(number, "Номер кошелька QIWI", number, "id1", number),
                AttributeAccount(sumInKopecks, "#sum", sumInKopecks, "#sum", sumInKopecks)
        )
    }

}
