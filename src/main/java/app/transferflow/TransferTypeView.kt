package app.transferflow

import app.mvp.base.ActionView
import com.daltario.android.model.TransferType

interface TransferTypeView : ActionView {

    /**
     * Called by the presenter after unregisterPush.
     */
    fun showTransferTypes()

    /**
     * Called only for users whose client group is not REGISTERED or EDO.
     */
    fun openTransferType(transferType: TransferType)
}
