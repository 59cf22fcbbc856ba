/*
 * At construction it fetches client personal data for the stored user id and writes it to Realm as
 * a UserRealm. It also subscribes to live results for unread messages and users. Changes to those
 * results drive the notification indicator and the identification alert. Menu, settings and
 * identification taps go straight to the view's navigation methods.
 */
package app.mainscreen2

import app.common.applySchedulers
import app.common.onChange
import app.inject.BasePresenter
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.model.repos.getUnreadMessages
import com.daltario.android.model.repos.getUser
import com.daltario.android.model.repos.getUsers
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.Response
import io.reactivex.disposables.Disposable
import io.realm.Realm

class EntrancePresenter : BasePresenter<EntranceView>() {

    /**
     * Property initializers run before init, so both result sets exist when init subscribes to
     * them.
     */
    private val unreadMessages = getUnreadMessages(realm)
    private val users = getUsers(realm)

    init {
        loadClientInfo()

        unreadMessages
            .onChange { updateUnreadIndicator() }

        users
            .onChange { updateUserRequestStatus() }

    }

    private fun updateUserRequestStatus() {
        getUser(realm)?.let {
            // user not null
            val isIdentificationAlertVisible = it.activeReqPrivChangeType == "FULL"
            view.setIdentificationAlertVisible(isIdentificationAlertVisible)
        }
    }

    private fun updateUnreadIndicator() {
        view.setNotificationIndicator(unreadMessages.isNotEmpty())
    }

    /**
     * The result is used only in doOnSuccess, so subscribe's success handler is empty; errors go
     * to showError, and the disposable is held until the presenter is destroyed.
     */
    private fun loadClientInfo() {
        restApi.clientInfoService
            .getClientPersonalData("" + preferences.userId)
            .doOnSuccess(::onClientInfoResponse)
            .applySchedulers()
            .subscribe({}, ::showError)
            .addToComposite()
    }

    private fun onClientInfoResponse(response: Response<ClientInfoResponse>) {
        saveUserData(response)
    }

    private fun saveUserData(response: Response<ClientInfoResponse>) {
        // Opens its own default Realm instance, which use closes after the transaction, whether
        // the write succeeds or throws.
        Realm.getDefaultInstance().use {
            it.executeTransaction { saveUserToRealm(response, it) }
        }
    }

    private fun saveUserToRealm(response: Response<ClientInfoResponse>, realm: Realm) {
        // When fromDto returns null nothing is written; otherwise a record with the same primary
        // key is replaced.
        UserRealm
            .fromDto(response.data)
            ?.let { realm.copyToRealmOrUpdate(it) }
    }

    fun onMenuClicked() {
        view.navigateMainMenu()
    }

    fun onIdentificationClicked() {
        view.navigateIdentification()
    }

    fun onSettingsClicked() {
        view.navigateSettings()
    }

    /** Kept until the presenter is destroyed. */
    private fun Disposable.addToComposite() = addDisposable(this)
}
