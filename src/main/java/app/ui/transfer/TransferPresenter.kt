/*
 * Presenter for a wallet-number transfer form that keeps a single transfer-info object and updates
 * it from text input. After each edit it tells the listener whether the number is complete.
 * Wallet-number edits also dispatch progress.
 */
package app.ui.transfer

import com.daltario.android.model.transfers.SamozTransferInfo

class TransferPresenter(viewState: TransferView, type: Int, private val progressChanged: (Float) -> Unit) : app.transfer.ui.TransferPresenter<TransferView>(viewState, progressChanged) {

    private val transferInfo = SamozTransferInfo(type)

    override fun loadTransferInfo(): SamozTransferInfo {
        return transferInfo
    }

    // The entered part of the 11-digit wallet number fills up to half of the progress
    override fun readProgress(): Float {
        // Example: 5 of 11 digits gives (1 - 6/11) / 2 ≈ 0.227, and all 11 digits give 0.5.
        return (1 - (11 - loadTransferInfo().walletNumber.length) / 11f) / 2
    }

    private fun updateSendState() {
        val info = loadTransferInfo()
        val isNumberValid = info.walletNumber.length == 11
        getListener()?.run {
            // Receives true only when the number is exactly 11 characters, whichever field
            // changed.
            onLoadingChanged(isNumberValid)
        }
    }

    fun updateWalletNumber(value: String) {
        loadTransferInfo().walletNumber = value
        updateSendState()
        dispatchProgress()
    }

    fun updateComment(value: String) {
        loadTransferInfo().comment = value
        updateSendState()
    }

    companion object
}
