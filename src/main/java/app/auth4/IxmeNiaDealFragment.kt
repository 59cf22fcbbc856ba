/*
 * Runs the deal step of income registration. The accept button asks the presenter to accept the
 * deal, and the presenter calls back showReceipt to open income editing. The decline button closes
 * through the router. When the views are ready, the sliding container's children fade in one after
 * another, and they fade out again before the view is destroyed.
 */
package app.auth4

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.common.showToast
import app.config.ViewIds
import app.ixmenia.ui.BaseIxmeNiaFragment
import app.ixmenia.ui.IncomeModelDto
import com.daltario.android.presentation.income_reg.IxmeNiaIcon
import com.selfwork.android.R
import androidx.core.view.children

/**
 * Deal step of income registration. Accept goes on to editing the income, and decline returns to
 * the form.
 */
class IxmeNiaDealFragment : BaseIxmeNiaFragment(), IxmeNiaView {

    /**
     * Must be assigned before accept is clicked, or the lateinit access throws.
     */
    lateinit var presenter: IxmeNiaPresenter

    override fun getLayoutResId() = R.layout.include_income_reg_deal

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(ViewIds.acceptButton).apply {
            setOnClickListener(this@IxmeNiaDealFragment::onAcceptClicked)
        }
        requireView().findViewById<Button>(ViewIds.declineButton).apply {
            setOnClickListener(this@IxmeNiaDealFragment::onDeclineClicked)
        }
    }

    private fun onAcceptClicked(view: View) {
        presenter.acceptDeal()
    }

    private fun onDeclineClicked(view: View) {
        // router is nullable, so a click while it is absent does nothing.
        router?.close()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        (requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)).children.fadeInSequence(duration = 300)

    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        (requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)).children.animateStaggeredFadeOut()
    }

    override fun getIxmeNiaState(): IxmeNiaIcon
        = IxmeNiaIcon.FNS

    fun createPresenter(): IxmeNiaPresenter {
        // Reads the "model" argument. The as? cast yields null when it is missing or is not an
        // IncomeModelDto, and the presenter accepts that null.
        val model =
            arguments?.getSerializable("model") as? IncomeModelDto
        return IxmeNiaPresenter(model)
    }

    override fun showReceipt(model: IncomeModelDto?) {
        // A null model opens nothing, so accepting without a model leaves the screen as it is.
        model?.let {
            router?.editIncome(it)
        }


    }

    override fun showMessage(message: String?) {
        // A null message shows no toast.
        message?.showToast(requireContext())
    }

    companion object {
    }


}
