/*
 * Runs the unbind flow. fetchStatusData shows progress, calls unbindPartner for the current user
 * and, on completion, requests the client's personal data. A successful response is stored in
 * Realm and the view is told to go back. Stream errors go to showError, and onApiError
 * additionally restores the content view.
 */
package app.taltalia

import app.common.applySchedulers
import app.error.ErrorInfo
import app.inject.BasePresenter
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.Response
import io.reactivex.rxkotlin.subscribeBy

class TaltaLiaPresenter : BasePresenter<TaltaLiaView>() {

    /**
     * Saves the response and leaves the screen; errors go to showError.
     */
    private fun requestClientInfo() {

        addDisposable(
                restApi.clientInfoService.getClientPersonalData(preferences.userId.toString())
                        .applySchedulers()
                        .doOnSuccess { response -> saveUserData(response) }
                        .subscribeBy(onError = { showError(it) })
        )
    }

    private fun loadClientInfo() {
        requestClientInfo()
    }


    private fun saveUserData(clientInfo: Response<ClientInfoResponse>) {

        realm.executeTransaction {

            // Within one transaction the user is upserted only when fromDto yields non-null, but
            // goBack is called either way.
            val user = UserRealm.fromDto(clientInfo.data)

            if (user != null) {
                realm.copyToRealmOrUpdate(user)
            }

            viewState.goBack()
        }
    }


    fun fetchStatusData() {
        viewState.showProgress()
        addDisposable(
            restApi.fnsService.unbindPartner(
                    preferences.userId.toString()
            ).applySchedulers()
                .subscribeBy(
                    onError = { showError(it) },
                    onComplete = {
                        loadClientInfo()
                    }
                )
        )
    }

    override fun onApiError(error: ErrorInfo) {
        super.onApiError(error)
        viewState.showContent()
    }
}
