/*
 * Polls getSelfEmployedInfo after construction. Status "YES" reports confirmation. Any other
 * status schedules another request one second later until 60 seconds have passed since
 * startPolling, and after that it becomes the final result. One Handler holds the pending retry,
 * and onDestroy clears it.
 */
package app.status3

import android.os.Handler
import app.common.applySchedulers
import app.inject.BasePresenter
import com.daltario.android.network.model.TaltaLiaResponse
import io.reactivex.rxkotlin.subscribeBy

class TaltaLiaPresenter(private val inn: String?) : BasePresenter<TaltaLiaView>() {

    companion object {
        private const val STATUS_POLL_INTERVAL_MS = 1000L
        private const val STATUS_POLL_TIMEOUT_MS = 60_000L
    }

    /**
     * Handler() without a Looper binds to the Looper of the thread that creates the presenter.
     */
    private val handler = Handler()
    private var startTime: Long = 0

    init {
        view.showTitle(inn)
        startPolling()
    }

    private fun subscribeStatus() {
        // An error goes to showError and schedules no retry, so polling stops there.
        addDisposable(
            restApi.taxService.getSelfEmployedInfo()
                .applySchedulers()
                .subscribeBy(
                    onError = { error -> showError(error) },
                    onSuccess = { response -> handleResponse(response) }
                )
        )
    }

    private fun startPolling() {
        startTime = System.currentTimeMillis()
        subscribeStatus()
    }

    private fun handleResponse(response: TaltaLiaResponse) {
        handler.removeCallbacksAndMessages(null)
        if (response.data?.selfEmployedStatus == "YES") {
            view.showConfirmed(inn ?: "")
        } else if (System.currentTimeMillis() - startTime < STATUS_POLL_TIMEOUT_MS) {
            // Ask again until the status is confirmed or the timeout has passed
            handler.postDelayed({
                subscribeStatus()
            }, STATUS_POLL_INTERVAL_MS)
        } else {
            // Missing data or a missing status is reported as "ERROR".
            view.showStatusResult(inn ?: "", response.data?.selfEmployedStatus ?: "ERROR")
        }
    }

    fun cancel() {
        view.showCancelled()
    }

    fun showDialog() {
        view.showConfirmationDialog()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
