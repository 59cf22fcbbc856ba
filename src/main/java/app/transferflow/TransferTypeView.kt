package app.transferflow

import app.mvp.base.ActionView
import com.daltario.android.model.TransferType

interface TransferTypeView : ActionView {

    /**
     * Called by the presenter when the view first attaches.
     */
    fun showTransferTypes()

    /**
     * Called only for users whose client group is not REGISTERED or EDO.
     */
    fun openTransferType(transferType: TransferType)
}
