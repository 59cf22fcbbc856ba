/*
 * Contract the menu presenter calls to push client data and to trigger navigation. Each navigation
 * show* method answers one menu tap.
 */
package app.menu2

import app.mvp.base.ActionView
import com.daltario.android.model.db.client.ClientGroupRealm
import com.daltario.android.model.db.client.ClientRealm
import com.daltario.android.model.db.client.TaxStatusRealm

interface MenuView : ActionView {

  fun showAccount()

  fun showProfile()

  fun showDocuments()

  /**
   *  Показать статус самозанятого
   */
  fun showTaxStatus(taxStatus: TaxStatusRealm?)

  fun showSettings()

  fun showClientInfo(client: ClientRealm)

  fun showClientGroup(clientGroup: ClientGroupRealm)

  fun showCertificate()

}
