/*
 * Runs the avatar screen: on creation it hands the view its action key and asks AvatarManager to
 * load the stored avatar, which comes back through onFileReady because this presenter registers
 * itself as the callback. A picked file is uploaded, and subscribeToAvatarUpdates removes the
 * avatar. After either succeeds, loadClientInfo fetches the client record and writes it to Realm.
 * Every subscription goes through addDisposable, and onDestroy unregisters the callback.
 */
package app.menu3

import app.common.AvatarManager
import app.common.applySchedulers
import app.inject.BasePresenter
import com.daltario.android.App
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.model.repos.getUser
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.Response
import io.reactivex.rxkotlin.subscribeBy
import io.realm.Realm
import java.io.File
import javax.inject.Inject

class AvatarPresenter(
    private val actionKey: String
) : BasePresenter<AvatarView>(), AvatarManager.AvatarCallback {

    @Inject
    lateinit var avatarManager: AvatarManager

    /**
     * Injection must run before showCurrentAvatar, because avatarManager is lateinit and would
     * throw if read before it is set.
     */
    init {
        App.appComponent.inject(this)
        viewState.setActionKey(actionKey)
        showCurrentAvatar()
    }

    private fun loadClientInfo() {
        val single = restApi.clientInfoService.getClientPersonalData(preferences.userId.toString())
            .doOnSuccess { saveUserData(it) }

        // Only errors are handled here; the success result is consumed by the doOnSuccess save
        // above.
        addDisposable(applySchedulers(single).subscribeBy(onError = {
            showError(it)
        }))
    }

    private fun saveUserData(response: Response<ClientInfoResponse>) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                // This local name shadows the outer Realm inside the lambda. When fromDto returns
                // null, the stored user is left as it was.
                val realm = UserRealm.fromDto(response.data)
                if (realm != null) {
                    it.copyToRealmOrUpdate(realm)
                }
            }
        }
    }

    private fun showCurrentAvatar() {
        val avatarMd5FileName = getUser(realm)?.avatarMd5FileName
        // When there is no stored user or no file name, an empty name is passed on.
        avatarManager.loadAvatar(avatarMd5FileName ?: "", true, this)
    }

    private fun loadAvatarFile(filePath: String?) {
        if (filePath == null) {
            return
        }
        val single = avatarManager.uploadAvatar(filePath)
        // On success the view shows the returned file first, then the client record is fetched
        // again so Realm holds the new avatar name.
        addDisposable(single.subscribeBy(onError = { showError(it) }, onSuccess = {
            viewState.showAvatar(it)
            loadClientInfo()
        }))
    }

    private fun subscribeToAvatarUpdates() {
        // Despite its name, this method removes the avatar and then refreshes the client record on
        // completion.
        val completable = avatarManager.removeAvatar()
        addDisposable(completable.subscribeBy(onError = { showError(it) }, onComplete = {
            loadClientInfo()
        }))
    }

    fun refreshAvatarState() {
        val avatarMd5FileName = getUser(realm)?.avatarMd5FileName
        // Visible only for a non-blank stored name, so a missing user or a null name hides the
        // avatar.
        viewState.setAvatarVisible(!avatarMd5FileName.isNullOrBlank())
    }

    fun onAvatarPicked(filePath: String) {
        loadAvatarFile(filePath)
    }

    fun showAvatarPicker() {
        viewState.openAvatarPicker()
    }

    fun requestAvatarUpdates() {
        subscribeToAvatarUpdates()
    }

    fun showChooserDialog() {
        viewState.showChooserDialog()
    }

    fun ensureAuthorized() {
        viewState.setLoading(true)
        logout({
            viewState.toAuth()
        }, { showError(it) })
    }

    fun closeScreen() {
        viewState.closeEditor()
    }

    override fun onFileReady(file: File?) {
        viewState.showAvatar(file)
    }

    /**
     * The callback is dropped before super.onDestroy so the manager stops calling onFileReady on a
     * finished presenter.
     */
    override fun onDestroy() {
        avatarManager.removeCallback(this)
        super.onDestroy()
    }

}
