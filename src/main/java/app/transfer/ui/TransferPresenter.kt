/*
 * Holds an optional FlowListener for a transfer item and reports progress: dispatchProgress reads
 * the value from the subclass's readProgress and passes it to the callback given at construction.
 */
package app.transfer.ui

import app.navigation2.FlowListener
import com.daltario.android.model.transfers.TransferInfo
import list.item.BasePresenter

abstract class TransferPresenter<V : TransferViewState>(
    viewState: V,
    private val onProgressValue: (Float) -> Unit,
) : BasePresenter<V>(viewState) {

    private var listener: FlowListener? = null

    fun getListener(): FlowListener? = listener

    fun setListener(listener: FlowListener?) {
        this.listener = listener
    }

    open fun dispatchProgress() {
        val progress = readProgress()
        onProgressValue(progress)
    }

    protected abstract fun readProgress(): Float

    abstract fun loadTransferInfo(): TransferInfo
}
