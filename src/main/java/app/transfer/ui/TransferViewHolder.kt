/*
 * Binds a transfer item by forwarding every action to the holder's presenter: progress refreshes,
 * transfer-info loads and listener attachment; the holder is itself the TransferViewState.
 */
package app.transfer.ui

import android.view.View
import app.navigation2.FlowListener
import com.daltario.android.model.transfers.TransferInfo
import list.item.BaseItemHolder

abstract class TransferViewHolder<V : TransferViewState, P : TransferPresenter<*>>(
    itemView: View
) : BaseItemHolder<V, P>(itemView), TransferViewState {

    abstract fun bindContent()

    fun refreshProgress() {
        presenter.dispatchProgress()
    }

    fun fetchTransferInfo(): TransferInfo {
        return presenter.loadTransferInfo()
    }

    /**
     * The new listener is told straight away that loading is off.
     */
    fun bindListener(listener: FlowListener) {
        presenter.setListener(listener)
        listener.onLoadingChanged(false)
    }
}
