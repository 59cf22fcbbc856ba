/*
 * Screen with the income-registration buttons, driven by IxmeNiaPresenter through IxmeNiaView. The
 * presenter enables or disables the buttons. When they are disabled, three transparent overlay
 * views appear over the button block, catch taps and show a blocked message. Taps on the main
 * buttons go to the presenter, which answers with dialogs or a call to openDraleNor.
 */
package income.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseFragment
import app.common.setVisibilityAnimated
import app.main3.MainRouter
import app.mainscreen2.EntranceNavigator as MainScreenListener
import com.daltario.android.presentation.income_reg.IxmeNiaActivity
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragmnent_sz_page.*
import moxy.presenter.InjectPresenter

class IxmeNiaFragment2 : BaseFragment(), IxmeNiaView {

    @InjectPresenter
    lateinit var presenter: IxmeNiaPresenter

    override fun getLayoutResId() = R.layout.fragmnent_sz_page

    private var listener: MainRouter? = null
    private var parentListener: MainScreenListener? = null

    override fun initViews(savedInstanceState: Bundle?) {
        ixmeNiaButton.setOnClickListener { presenter.onIxmeNiaClicked() }
        unavailableButton.setOnClickListener { presenter.showServiceUnavailableNotice() }

        serviceWarningButton.setOnClickListener { presenter.showServiceUnavailable() }

        // прозрачные вьюшки для блока кнопок, когда нельзя зарегистрировать доход
        blockRegistrationView.setOnClickListener {blockButtonsTemporarily()}
        blockInvoiceView.setOnClickListener {blockButtonsTemporarily()}
        blockCashboxView.setOnClickListener {blockButtonsTemporarily()}
    }

    /**
     * Disables all three overlays after one tap for 2000 ms, so repeated taps in that window show
     * the message only once. The re-enable runs on the view's handler.
     */
    private fun blockButtonsTemporarily(){
        presenter.showBlockedMessage()
        blockRegistrationView.isEnabled = false
        blockInvoiceView.isEnabled = false
        blockCashboxView.isEnabled = false

        view?.postDelayed({
            blockRegistrationView.isEnabled = true
            blockInvoiceView.isEnabled = true
            blockCashboxView.isEnabled = true
        }, 2000)
    }

    override fun openDraleNor() {
        // Needs an attached activity, because the double-bang throws otherwise.
        activity!!.startActivity(Intent(activity!!, IxmeNiaActivity::class.java))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainRouter) listener = context
        (parentFragment as? MainScreenListener)?.run { parentListener = this }
    }

    override fun setControlsEnabled(enabled: Boolean) {
        ixmeNiaButton.isEnabled = enabled
        unavailableButton.isEnabled = enabled
        serviceWarningButton.isEnabled = enabled

        // используются как прозрачные вьюшки для полупрозрачности всего блока кнопок при включенной блокировке
        blockRegistrationView.setVisibilityAnimated(visibility = !enabled)
        blockInvoiceView.setVisibilityAnimated(visibility = !enabled)
        blockCashboxView.setVisibilityAnimated(visibility = !enabled)
    }

    override fun onDestroyView() {
        // Drops the pending re-enable from blockButtonsTemporarily so it does not run against
        // destroyed views. If the view is detached, the handler is null and nothing is removed.
        view?.handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
