/*
 * Presenter for the deal step: it keeps the income model given at construction and, on accept,
 * hands that model back to the view.
 */
package app.auth4

import app.ixmenia.ui.IncomeModelDto
import app.inject.BasePresenter
import com.daltario.android.model.dto.IxmeNiaReceiptDto

class IxmeNiaPresenter(private val model: IncomeModelDto?) :
    BasePresenter<IxmeNiaView>() {
    private var receipt: IxmeNiaReceiptDto? = null


    private fun showLoading() {
        viewState.setLoading(true)
    }

    fun acceptDeal() {
        viewState.showReceipt(model)
    }

    fun openLink() {
        receipt?.let {
            viewState.showMessage(it.link)
        }
    }
}
