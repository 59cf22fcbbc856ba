/*
 * Reads the stored client once at construction and passes its visit link to the view;
 * openVisitLink reads the link again on every call. With no client or no link, neither view method
 * is called.
 */
package chat.view

import app.inject.BasePresenter
import com.daltario.android.model.db.client.ClientRealm
import com.daltario.android.model.repos.getClient

class VisitLinkPresenter(): BasePresenter<VisitLinkView>() {

    private val client: ClientRealm? = getClient(realm)

    init {

        client?.visitLink()?.apply {

            view.showVisitLink(this)
        }

    }

    fun openVisitLink() {

        client?.visitLink()?.apply {

            view.openLink(this)
        }
    }
}
