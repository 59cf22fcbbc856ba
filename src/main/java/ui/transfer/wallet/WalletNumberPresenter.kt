/*
 * Stores the wallet number typed into a transfer step on a single YMoneyTransferInfo built from
 * the id. It then reports completeness to the listener and dispatches progress.
 */
package ui.transfer.wallet

import app.transfer.ui.TransferPresenter
import com.daltario.android.model.transfers.YMoneyTransferInfo
import ui.qiwi.wallet.WalletNumberViewState

class WalletNumberPresenter(
    viewState: WalletNumberViewState,
    transferInfoId: Int,
    onProgressValue: (Float) -> Unit,
) : TransferPresenter<WalletNumberViewState>(viewState, onProgressValue) {

    private val transferInfo: YMoneyTransferInfo = YMoneyTransferInfo(transferInfoId)

    /**
     * Progress works out to length / 22. Zero characters give 0, five give (1 - 6/11) / 2 ≈ 0.23,
     * and eleven give 0.5.
     */
    override fun readProgress(): Float {
        return loadTransferInfo().run {
            (1 - (11 - walletNumber.length) / 11f) / 2f
        }
    }

    override fun loadTransferInfo(): YMoneyTransferInfo {
        return transferInfo
    }

    fun onWalletNumberChanged(walletNumber: String) {
        loadTransferInfo().walletNumber = walletNumber
        // Eleven or more characters count as complete, and that flag goes to onLoadingChanged.
        val isComplete = walletNumber.length >= 11
        getListener()?.onLoadingChanged(isComplete)
        dispatchProgress()
    }
}
