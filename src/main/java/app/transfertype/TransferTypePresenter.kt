package app.transfertype

import app.inject.BasePresenter
import app.transferflow.TransferTypeAdapter
import com.daltario.android.model.TransferType

class TransferTypePresenter : BasePresenter<TransferTypeView>() {

    /**
     * One adapter holding every TransferType value, built once per presenter.
     */
    private val adapter: TransferTypeAdapter = TransferTypeAdapter(TransferType.values())

    /**
     * The adapter is handed to the view after the base onFirstViewAttach runs.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        view.showAdapter(adapter)
    }
}
