/*
 * Presents the user's personal data. It watches the stored users and reloads client info from the
 * server. A successful response is written into Realm, and the resulting change, not the response
 * itself, makes the view show the user. Errors are passed to showError, and the view keeps
 * whatever was last shown.
 */
package app.userinfo

import app.common.applySchedulers
import app.common.onChange
import app.inject.BasePresenter
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.model.repos.getUser
import com.daltario.android.model.repos.getUsers
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.Response
import io.reactivex.rxkotlin.subscribeBy
import io.realm.Realm
import io.realm.RealmResults
import moxy.InjectViewState

@InjectViewState
class PersonalDataPresenter : BasePresenter<PersonalDataView>() {

    /**
     * Query over stored users, watched for changes.
     */
    private val users: RealmResults<UserRealm> = getUsers(realm)

    init {
        // The listener is registered before the request, so the save it triggers reaches the view;
        // init itself makes no direct showUser call.
        users.onChange {
            showUser()
        }
        loadClientInfo()
    }

    private fun loadClientInfo() {

        // The save is attached with doOnSuccess, so the subscriber below only handles errors.
        val clientInfoSingle = restApi.clientInfoService
            .getClientPersonalData("${preferences.userId}")
            .doOnSuccess { onClientInfoLoaded ->

                saveUserData(onClientInfoLoaded)
            }

        val subscriber = clientInfoSingle.applySchedulers()
            .subscribeBy(
                onError = {
                    showError(it)
                }
            )

        addDisposable(subscriber)
    }

    private fun saveUserData(onClientInfoLoaded: Response<ClientInfoResponse>) {
        // Opens its own default Realm instance and closes it after the transaction, separate from
        // the presenter's realm.
        Realm.getDefaultInstance().use {
            it.executeTransaction {
                toUserRealm(onClientInfoLoaded, it)
            }
        }
    }

    private fun toUserRealm(
        onClientInfoLoaded: Response<ClientInfoResponse>,
        it: Realm
    ) {
        // When fromDto returns null nothing is written, so the listener never fires.
        UserRealm.fromDto(onClientInfoLoaded.data)?.apply {
            it.copyToRealmOrUpdate(this)
        }
    }

    private fun showUser() {
        // With no stored user the view is not called.
        getUser(realm)
            ?.apply {
                view.showPersonalData(this)
            }
    }

    /**
     * Only forwards the tap back to the view.
     */
    fun onConfirmDataClick() {
        view.showConfirmDataInfo()
    }
}
