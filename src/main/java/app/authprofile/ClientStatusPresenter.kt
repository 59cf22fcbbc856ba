/*
 * Decides whether the signed-in client may enter. On creation it asks the server whether an active
 * request exists and blocks entry if one does; otherwise it loads the client's personal data. That
 * data is saved to the default Realm in doOnSuccess, before the subscriber sees the response. Only
 * the client group code AUTHORIZED leads to the main screen. Loading stays on from the first
 * request until one of the success paths turns it off, and errors go to showError.
 */
package app.authprofile

import app.inject.BasePresenter
import app.common.applySchedulers
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.network.model.AuthProfileActiveRequestResponse
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.Response
import io.reactivex.disposables.Disposable
import io.realm.Realm

class ClientStatusPresenter : BasePresenter<ClientStatusView>() {

    /**
     * Kept in its own field so it can be disposed once the active-request check has answered, in
     * addition to being registered through addDisposable.
     */
    private var activeRequestSubscription: Disposable? = null

    init {
        checkActiveRequest()
    }

    private fun checkActiveRequest() {
        view.setLoading(true)

        val observable = restApi.clientInfoService
                .getPrivateOptions(preferences.userId.toString())
                .applySchedulers()

        activeRequestSubscription = observable.subscribe(
                { handleActiveRequest(it) },
                { showError(it) })
        activeRequestSubscription?.let { addDisposable(it) }
    }

    private fun loadClientInfo() {
        val observable = restApi.clientInfoService
                .getClientPersonalData(preferences.userId.toString())
                .doOnSuccess { response -> saveUserData(response) }
                .applySchedulers()

        addDisposable(observable.subscribe(
                {
                    view.setLoading(false)
                    handleClientInfo(it)
                },
                { showError(it) }
        ))
    }

    private fun handleActiveRequest(response: AuthProfileActiveRequestResponse) {
        // activeRequestExist is nullable; null is treated as no active request, so client info
        // is loaded.
        if (response.activeRequestExist == true) {
            view.setLoading(false)
            view.showEntranceBlocked()
        } else {
            activeRequestSubscription?.dispose()
            loadClientInfo()
        }
    }

    private fun saveUserData(response: Response<ClientInfoResponse>) {
        // use closes the Realm instance even if the write throws, and executeTransaction cancels
        // the transaction on failure.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { writeUserRealm(response, it) }
        }
    }

    private fun writeUserRealm(response: Response<ClientInfoResponse>, realm: Realm) {
        // fromDto may return null; in that case nothing is written and any stored user stays as it
        // was.
        val user = UserRealm.fromDto(response.data)
        if (user != null) {
            realm.copyToRealmOrUpdate(user)
        }
    }

    private fun handleClientInfo(response: Response<ClientInfoResponse>?) {
        // A null anywhere along this chain, or any code other than AUTHORIZED, shows the client
        // info error.
        val clientGroup = response?.data?.clientGroup?.code
        if (clientGroup == "AUTHORIZED") {
            view.navigateToMain()
        } else {
            view.showClientInfoError()
        }
    }

}
