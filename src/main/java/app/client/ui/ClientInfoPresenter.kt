/*
 * Loads the signed-in client's personal data from the REST service, stores it in Realm, and keeps
 * the view's employment flag and avatar in step with the stored user. Construction injects
 * dependencies, subscribes to changes in the Realm users query, applies the current employment
 * state once, and starts the network load. A successful response is written as a UserRealm, after
 * which the client is refreshed and the avatar is requested from AvatarManager with this presenter
 * as callback. currentEmploymentState caches the last state, so the view is updated only when it
 * changes.
 */
package app.client.ui

import app.common.AvatarManager
import app.common.applySchedulers
import app.common.onChange
import app.mainscreen2.BaseClientPresenter
import com.daltario.android.App
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.model.repos.getUser
import com.daltario.android.model.repos.getUsers
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.Response
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import javax.inject.Inject

class ClientInfoPresenter : BaseClientPresenter<ClientInfoView>(), AvatarManager.AvatarCallback {
    private val users = getUsers(realm)
    /**
     * The starting value is non-null, so even a missing user (null state) differs from it, and the
     * first updateEmploymentState call pushes setEmployed(false).
     */
    private var currentEmploymentState: String? = "INITIAL_SETUP"
    @Inject lateinit var avatarManager: AvatarManager

    init {
        // Injection has to come first, because avatarManager is lateinit and updateAvatar reads it
        // once the load below succeeds.
        App.appComponent.inject(this)
        // The listener is registered before the first manual update, so a later user write from
        // saveUserData re-runs the state check.
        users.onChange {
            updateEmploymentState()
        }
        updateEmploymentState()
        loadClientInfo()
    }

    private fun updateEmploymentState() {
        val user = getUser(realm)
        val employmentState = user?.taxStatus?.isSelfEmployed()
        if (currentEmploymentState != employmentState) {
            currentEmploymentState = employmentState
            applyEmploymentState()
        }
    }

    private fun loadClientInfo() {
        val single = restApi.clientInfoService
            .getClientPersonalData(preferences.userId.toString())
            .applySchedulers()
            .doOnSuccess {
                saveUserData(it)
            }
        // Only an error handler is given here, since doOnSuccess above already does the success
        // work; the subscription is handed to addDisposable.
        addDisposable(single.subscribeBy({
            showError(it)
        }))
    }

    private fun saveUserData(clientInfoDto: Response<ClientInfoResponse>) {
        view.setLoading(false)
        realm.executeTransaction {
            val user = UserRealm.fromDto(clientInfoDto.data)
            // fromDto may yield null; nothing is written then, but refreshClient and updateAvatar
            // still run afterwards.
            if (user != null) {
                it.copyToRealmOrUpdate(user)
            }
        }
        refreshClient()
        updateAvatar()
    }

    private fun updateAvatar() {
        val user = getUser(realm)
        // With no stored user an empty file name is passed; the file arrives later through
        // onFileReady.
        avatarManager.loadAvatar(user?.avatarMd5FileName ?: "", true, this)
    }

    private fun applyEmploymentState() {
        if (currentEmploymentState == "IS_EMPLOYED_STATE") {
            view.setEmployed(true)
        } else {
            view.setEmployed(false)
        }
    }

    fun onCameraClick() {
        view.showLoading()
    }

    fun onGalleryClick() {
        view.showCamera()
    }

    fun onDeleteAvatarClick() {
        view.showGallery()
    }

    fun reloadClientInfo() {
        loadClientInfo()
    }

    fun onEmploymentClick() {
        view.showAvatarDeleted()
    }

    fun onEmploymentSelected() {
        view.showAvatarPicker()
    }

    fun onAvatarPickerClick() {
        view.showDefaultAvatar()
    }

    public override fun onFileReady(file: File?) {
        view.showAvatar(file)
    }

    override fun onDestroy() {
        // This presenter is unregistered before the base teardown, so it stops being
        // AvatarManager's callback.
        avatarManager.removeCallback(this)
        super.onDestroy()
    }
}
