/*
 * Declares the screen operations the transfer presenter drives: texts, errors, enabling, loading
 * state and the preview, details, confirmation and result steps.
 */
package app.transfer2

import app.mvp.base.ActionView
import com.daltario.android.model.TransferType
import com.daltario.android.model.transfers.TransferInfo

interface TransferView : ActionView {
   fun setCommissionText(text: String)
   fun showDetails(transferInfo: TransferInfo)
   fun setTransferType(transferType: TransferType)
   fun showConfirmation(transferInfo: TransferInfo)
   fun showResult(transferInfo: TransferInfo)
   fun setButtonText(text: String)
   fun setSendEnabled(enabled: Boolean)
   fun onContinue()
   /**
    * The presenter passes an empty string to clear the error.
    */
   fun showAmountError(errorText: String)
   fun setLoadingState(visible: Boolean)
   fun setAmountEnabled(enabled: Boolean)
   fun showTransferInfo(transferInfo: TransferInfo)
   fun showPreview(transferInfo: TransferInfo)
   fun showBlocked()
}
