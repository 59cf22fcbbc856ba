/*
 * View contract that receives a client together with one account, as pushed by
 * BaseClientPresenter.
 */
package app.mainscreen2

import app.mvp.base.ActionView
import com.daltario.android.model.db.client.AccountRealm
import com.daltario.android.model.db.client.ClientRealm

interface ClientView : ActionView {

    fun showClient(clientRealm: ClientRealm, accountRealm: AccountRealm)

}
