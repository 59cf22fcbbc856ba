/*
 * Keeps the latest INN from the view and reports whether it contains a dash. On submit it sends
 * the INN to the tax service with dashes and slashes stripped. The response status picks the
 * view's next step. Loading is switched on before the request and off when a response arrives.
 */
package app.nortavik

import app.inject.BasePresenter
import com.daltario.android.network.model.TaltaLiaRequest
import com.daltario.android.network.model.TaltaLiaResponse
import app.common.applySchedulers
import app.common.containsDivider
import app.common.stripDashesAndSlashes
import io.reactivex.rxkotlin.subscribeBy

class TaltaLiaPresenter : BasePresenter<TaltaLiaView>() {

    private var inn: String = ""

    /**
     * Only NO and ALIEN_INN open the status result. Any other status, including a missing data
     * object, opens the INN screen with the stored INN, which still has its dashes.
     */
    private fun onStatusLoaded(response: TaltaLiaResponse) = with(view) {
        setLoading(false)
        when (response.data?.selfEmployedStatus) {
            "NO" -> {
                openStatusResult(response.data!!.selfEmployedStatus)
            }
            "ALIEN_INN" -> {
                openStatusResult(response.data!!.selfEmployedStatus)
            }
            else -> {
                openInnScreen(inn)
            }
        }
    }

    /**
     * Errors go to the presenter's own showError rather than to onStatusLoaded.
     */
    private fun requestStatus() = with(view) {
        setLoading(true)
        addDisposable(
            applySchedulers(
                restApi.taxService.updateSelfEmployed(
                    TaltaLiaRequest(inn.stripDashesAndSlashes())
                )
            ).subscribeBy(
                { this@TaltaLiaPresenter.showError(it) },
                { onStatusLoaded(it) }
            )
        )
    }


    fun setInn(inn: String) {
        this.inn = inn
        with(view) {
            showInnValidation(inn.containsDivider("-"))
        }
    }

    fun submit() {
        requestStatus()
    }

}
