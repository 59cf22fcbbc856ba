/*
 * Polls the self-employed status a second after each response until it reads "YES" or a minute has
 * passed, then loads and stores client data or reports the last status. Construction shows the
 * passed value and starts polling at once; each response clears the handler before deciding
 * whether to post the next check. The handler is cleared again in onDestroy, so no queued check
 * outlives the presenter.
 */
package app.inn

import android.os.Handler
import app.common.applySchedulers
import app.inject.BasePresenter
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.Response
import com.daltario.android.network.model.TaltaLiaResponse
import moxy.InjectViewState

@InjectViewState
class TaltaLiaPresenter(
    private val inn: String?
) : BasePresenter<TaltaLiaView>() {

    private val handler = Handler()
    private var startTime: Long = 0

    init {
        inn?.let { viewState.showInn(it) }
        start()
    }

    fun notifyConfirmed() {
        viewState.showSuccess()

    }

    fun requestCancel() {
        viewState.showCancelDialog()
    }

    //
    //  Private
    //

    private fun start() {
        startTime = System.currentTimeMillis()
        checkStatus()
    }

    private fun handleStatusResponse(data: TaltaLiaResponse) {
        // Clearing pending callbacks first keeps at most one delayed check queued.
        handler.removeCallbacksAndMessages(null)

        if (data.data?.selfEmployedStatus == "YES") {
            fetchClientInfo()
            return
        }

        // Example: a non-YES reply at 59,500 ms schedules another check; a non-YES reply arriving
        // after 60,000 ms reports the status, or "ERROR" when it is null.
        val delta = System.currentTimeMillis() - startTime
        if (delta >= STATUS_TIMEOUT_MS) {
            val status = data.data?.selfEmployedStatus ?: "ERROR"
            viewState.showError2(status)
            return
        }

        handler.postDelayed({
            checkStatus()
        }, STATUS_POLL_DELAY_MS)
    }

    private fun checkStatus() {
        addDisposable(
            restApi.taxService
                .getSelfEmployedInfo()
                .applySchedulers()
                .subscribe({
                    handleStatusResponse(it)
                }, {
                    // A request failure goes to showError and posts no further check, so polling
                    // stops here.
                    showError(it)
                }))
    }

    private fun fetchClientInfo() {
        addDisposable(restApi.clientInfoService
            .getClientPersonalData(preferences.userId.toString())
            .applySchedulers()
            .subscribe({
                saveClientInfo(it)
                // hideProgress3 runs after the save on success and after showError on failure, so
                // both outcomes dismiss the host.
                viewState.hideProgress3()
            }, {
                showError(it)
                viewState.hideProgress3()
            }))
    }

    private fun saveClientInfo(data: Response<ClientInfoResponse>) {
        realm.executeTransaction {
            val dbUser = UserRealm.fromDto(data.data)
            // A null result from fromDto leaves the stored user untouched.
            if (dbUser != null) {
                it.copyToRealmOrUpdate(dbUser)
            }
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        // Give up polling after this long and report the last status
        private const val STATUS_TIMEOUT_MS = 60000L
        private const val STATUS_POLL_DELAY_MS = 1000L
    }
}
