/*
 * Closes the wallet through the injected SMS code repository and maps the outcome and specific API
 * errors to the view.
 */
package app.wallet.close

import app.data.sms.SmsCodeRepository
import app.error.ErrorInfo
import app.inject.BasePresenter
import com.daltario.android.App
import javax.inject.Inject
import moxy.InjectViewState

@InjectViewState
class CloseWalletPresenter : BasePresenter<CloseWalletView>() {

    /**
     * Injection here is not overwritten later, because the lateinit field below has no
     * initializer.
     */
    init {
        App.appComponent.inject(this)
    }

    @Inject
    lateinit var closeWalletManager: SmsCodeRepository

    fun closeWallet() {
        closeWalletManager.sendCode({ viewState.showWalletClosed() }, { showError(it) })
    }

    /**
     * Two message codes get dedicated screens; any other code falls back to the base handling.
     */
    override fun onApiError(error: ErrorInfo) = when (error.msgCode) {
        "client.close.account-balance" -> viewState.showAccountBalanceError()
        "client.nonFinal.operations.exists" -> viewState.showNonFinalOperationsError()
        else -> super.onApiError(error)
    }

}
