/*
 * Callback that passes a selected TransferType to whoever is listening.
 */
package app.ui.callback

import com.daltario.android.model.TransferType

interface TransferTypeListener {

    fun onTransferTypeSelected(receiveOption: TransferType)
}
