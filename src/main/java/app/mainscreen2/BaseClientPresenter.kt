/*
 * Base for presenters that show the current client with its first account. At construction it
 * subscribes to changes in all clients and renders once. Each refresh reaches the view only when
 * both records exist.
 */
package app.mainscreen2

import app.common.onChange
import app.inject.BasePresenter
import com.daltario.android.model.repos.getAllClients
import com.daltario.android.model.repos.getClient
import com.daltario.android.model.repos.getFirstAccount

abstract class BaseClientPresenter<T : ClientView> : BasePresenter<T>() {

    protected fun refreshClient() {
        val client = getClient(realm)
        val account = getFirstAccount(realm)

        if (client != null && account != null) {
            view.showClient(client, account)
        }
    }

    init {
        getAllClients(realm)
            .onChange { refreshClient() }

        refreshClient()
    }

}
