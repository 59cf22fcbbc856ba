/*
 * Polls the server every 2000 ms for whether the current user has an active request, starting from
 * the constructor. The first response that reports no active request stops the polling. The
 * presenter then fetches the client's personal data, stores it in Realm and tells the view to show
 * the authorized or unauthorized state based on the client group code. Errors from either call are
 * passed to showError.
 */
package app.auth3

import app.common.applySchedulers
import app.inject.BasePresenter
import app.logging.Logger
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.network.model.AuthProfileActiveRequestResponse
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.Response
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.realm.Realm
import java.util.concurrent.TimeUnit

class AuthProfilePollingPresenter : BasePresenter<AuthProfileView>() {

    /**
     * Kept so that handleActiveRequest can stop the interval. It is also registered through
     * addDisposable.
     */
    private var pollingSubscription: Disposable? = null

    init {
        startPolling()
    }

    private fun startPolling() {

        // An initial delay of 0 makes the first request fire at once. flatMapSingle does not wait
        // for a previous request to finish, so slow responses can overlap.
        val polling = Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapSingle {
                    restApi.clientInfoService
                            .getPrivateOptions(preferences.userId.toString())
                            .applySchedulers()
                }

        val pollingInstance = polling.subscribeBy(
                onError = { showError(it) },
                onComplete = { Logger.log("onComplete") },
                onNext = { handleActiveRequest(it) })

        pollingSubscription = pollingInstance

        if (null != pollingInstance) {
            addDisposable(pollingInstance)
        }
    }

    private fun handleActiveRequest(response: AuthProfileActiveRequestResponse) {

        // Only an explicit false stops polling. Any other value keeps it running.
        if (false == response.activeRequestExist) {
            // Disposing first stops later ticks from starting more fetches.
            pollingSubscription?.dispose()
            fetchClientInfo()
        }
    }

    private fun fetchClientInfo() {

        val obs: Single<Response<ClientInfoResponse>> = restApi.clientInfoService
                .getClientPersonalData(preferences.userId.toString())
                .doOnSuccess { saveClientInfo(it) }

        addDisposable(obs.applySchedulers().subscribeBy(
                onError = { showError(it) },
                onSuccess = { routeByClientGroup(it) }))
    }

    private fun saveClientInfo(response: Response<ClientInfoResponse>) {

        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                val userDb = UserRealm.fromDto(response.data)
                // fromDto can return null. In that case nothing is stored, but routing still
                // happens.
                if (null != userDb) {
                    it.insertOrUpdate(userDb)
                }
            }
        }
    }

    private fun routeByClientGroup(response: Response<ClientInfoResponse>?) {

        // A null at any level gives null, which is not "AUTHORIZED", so the view shows the
        // unauthorized state.
        val clientGroup = response?.data?.clientGroup?.code

        if ("AUTHORIZED" == clientGroup) {
            view.showAuthorized()
        } else {
            view.showUnauthorized()
        }
    }
}
