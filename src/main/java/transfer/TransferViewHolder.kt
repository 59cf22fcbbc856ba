/*
 * Binds a transfer list item: the holder passes the navigation listener to its presenter, and
 * subclasses bind the transfer data.
 */
package transfer

import android.view.View
import app.navigation2.TransferListener
import com.daltario.android.model.transfers.TransferInfo
import list.item.BaseItemHolder

abstract class TransferViewHolder<V : TransferViewState, P : TransferPresenter<V>>(itemView: View) :
    BaseItemHolder<V, P>(itemView) {

    /**
     * Must run before the presenter submits a transfer.
     */
    fun bindController(controller: TransferListener) {
        presenter.setController(controller)
    }

    abstract fun bindTransfer(transferInfo: TransferInfo)
}
