/*
 * Holds the wallet number typed for one transfer and turns its length into a progress value.
 */
package ui.qiwi.wallet

import app.transfer.ui.TransferPresenter
import com.daltario.android.model.transfers.QiwiTransferInfo

class WalletNumberItem(
        viewState: WalletNumberViewState,
        transferId: Int,
        private val onProgressValue: (Float) -> Unit
) : TransferPresenter<WalletNumberViewState>(viewState, onProgressValue) {

    private val transferInfo: QiwiTransferInfo = QiwiTransferInfo(transferId)

    /**
     * Rises linearly with length: 0 characters gives (1 - 11/11)/2 = 0, 11 gives 0.5, and 5 gives
     * (1 - 6/11)/2 ≈ 0.23, while more than 11 goes above 0.5.
     */
    override fun readProgress(): Float = (1f - (WALLET_NUMBER_LENGTH - loadTransferInfo().walletNumber.length) / 11f) / 2f

    override fun loadTransferInfo(): QiwiTransferInfo {
        return transferInfo
    }

    fun updateWalletNumber(walletNumber: String) {
        loadTransferInfo().walletNumber = walletNumber
        // Reports loaded once at least 11 characters are present, and reports nothing if there is
        // no listener.
        val loaded = walletNumber.length >= WALLET_NUMBER_LENGTH
        getListener()?.onLoadingChanged(loaded)
        dispatchProgress()
    }

    companion object {
        const val WALLET_NUMBER_LENGTH = 11
    }
}
