/*
 * Holds the INN as it is typed and enables confirmation while containsDivider("-") is true for it.
 * On confirm it sends the INN to the tax service and routes the reply to one of two view
 * navigations.
 */
package app.sydara

import app.common.applySchedulers
import app.common.containsDivider
import app.common.stripDashesAndSlashes
import app.inject.BasePresenter
import com.daltario.android.network.model.TaltaLiaRequest
import com.daltario.android.network.model.TaltaLiaResponse
import io.reactivex.rxkotlin.subscribeBy

class InnConfirmationPresenter : BasePresenter<InnConfirmationView>() {
    /**
     * Kept as typed, mask dashes included, and only the request strips them.
     */
    private var inn: String = ""

    open fun setInn(inn: String) {
        this.inn = inn
        updateConfirmEnabled()
    }

    open fun confirm() {
        requestStatus()
    }

    private fun updateConfirmEnabled() {
        if (inn.containsDivider("-")) {
            view.setConfirmEnabled(true)
        } else {
            view.setConfirmEnabled(false)
        }
    }

    private fun requestStatus() {
        view.setLoading(true)
        // On success, loading is cleared before the reply is routed, and errors go to showError.
        addDisposable(restApi.taxService
            .updateSelfEmployed(TaltaLiaRequest(inn.stripDashesAndSlashes()))
            .applySchedulers()
            .subscribeBy(
                onError = { showError(it) },
                onSuccess = { statusResponse ->
                    view.setLoading(false)
                    handleStatus(statusResponse)
                }))
    }

    private fun handleStatus(status: TaltaLiaResponse) {
        // NO and ALIEN_INN both lead to navigateToSelfEmployed, where !! holds because the value
        // just matched a non-null string. Any other status, or null data, goes to
        // navigateToNextStep. Both navigations receive the INN as typed, not the stripped form.
        if ((status.data?.selfEmployedStatus == "NO")) {
            view.navigateToSelfEmployed(inn, status.data.selfEmployedStatus!!)
        } else {
            if ((status.data?.selfEmployedStatus == "ALIEN_INN")) {
                view.navigateToSelfEmployed(inn, status.data.selfEmployedStatus!!)
            } else {
                view.navigateToNextStep(inn)
            }
        }
    }
}
