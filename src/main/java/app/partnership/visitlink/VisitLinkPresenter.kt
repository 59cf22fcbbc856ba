/*
 * Backs the visit-link screen. At creation it runs injection and asks AvatarManager to load the
 * user's avatar, with itself as the callback; onFileReady passes only a non-null file to the view.
 * The client is read once when the presenter is built, so openVisitLink works from that snapshot
 * and does nothing when the client or its link is null.
 */
package app.partnership.visitlink

import app.common.AvatarManager
import app.inject.BasePresenter
import com.daltario.android.App
import com.daltario.android.model.repos.getClient
import com.daltario.android.model.repos.getUser
import java.io.File
import javax.inject.Inject

class VisitLinkPresenter : BasePresenter<VisitLinkView>(), AvatarManager.AvatarCallback {
    @Inject
    lateinit var avatarManager: AvatarManager
    private val client = getClient(realm)

    init {
        // Injection must run before loadAvatar, because avatarManager is lateinit and reading it
        // first would throw.
        App.appComponent.inject(this)

        loadAvatar()
    }

    private fun loadAvatar() {
        val user = getUser(realm)
        avatarManager.loadAvatar(user?.avatarMd5FileName.orEmpty(), true, this)
    }

    /**
     * Переход по ссылке
     */
    fun openVisitLink() {
        client?.visitLink()?.let {
            view.openLink(it)
        }
    }

    /**
     * Нажатие на недоступную ссылку
     */
    fun onNoLinkClicked() {
        view.showNoLinkMessage()
    }

    override fun onFileReady(file: File?) {
        file?.let { view.showAvatar(it) }
    }
}
