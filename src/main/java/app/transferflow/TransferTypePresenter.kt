/*
 * Decides what picking a transfer type does, based on the stored user's client group. Codes
 * REGISTERED and EDO get a not-supported message, and any other code opens the type. If there is
 * no user or no client group, nothing happens.
 */
package app.transferflow

import app.inject.BasePresenter
import com.daltario.android.model.TransferType
import com.daltario.android.model.repos.getUser
import com.selfwork.android.R

class TransferTypePresenter : BasePresenter<TransferTypeView>() {

    fun selectTransferType(type: TransferType) {
        navigateByClientGroup(
            onOtherGroup = {
                view.openTransferType(type)
            },
            onRegisteredGroup = {
                view.showMessageRes(R.string.message_your_account_not_supported_trasfers_money)
            }
        )
    }

    /**
     * After the base first-attach work, the transfer type list is shown again.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        view.showTransferTypes()
    }

    private fun navigateByClientGroup(onOtherGroup: () -> Unit, onRegisteredGroup: () -> Unit) {
        // Exactly one callback runs when a client group exists; a null user or group skips both
        // silently.
        getUser(realm)?.clientGroup?.let { clientGroup ->
            when (clientGroup.code) {
                "REGISTERED", "EDO" -> {
                    onRegisteredGroup()
                }
                else -> {
                    onOtherGroup()
                }
            }
        }
    }
}
