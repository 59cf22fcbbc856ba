/*
 * Callbacks a transfer flow uses: cancel and back, opening the history, per-transfer add, remove,
 * update, completion and failure events, and showing a prompt with a dialog listener.
 */
package app.navigation2

import app.transfer.TransferErrorDialog
import com.daltario.android.model.transfers.TransferInfo

interface TransferListener {
    fun onCancel()
    fun onBack()
    fun toSamozHistory()
    fun onTransferAdded(transfer: TransferInfo)
    fun onTransferRemoved(transfer: TransferInfo)
    fun onTransferUpdated(transfer: TransferInfo)
    fun onTransferCompleted(transfer: TransferInfo)
    fun onTransferFailed(transfer: TransferInfo)

    fun showPrompt(title: String, message: String, listener: TransferErrorDialog.Listener)
}
