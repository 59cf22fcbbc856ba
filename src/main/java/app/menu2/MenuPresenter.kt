/*
 * Reads the stored user from Realm and pushes its client, group and tax status to the menu view,
 * once at init and again whenever usersResults changes. loadClientInfo writes fetched client data
 * to Realm but does not call render itself. Click handlers forward to the matching view methods.
 */
package app.menu2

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

class MenuPresenter : BasePresenter<MenuView>() {

  private val usersResults = getUsers(realm)

  init {
    usersResults.onChange { render() }
    render()

  }

  private fun fetchClientInfo() {

    val clientInfo =
      restApi.clientInfoService.getClientPersonalData(preferences.userId.toString()).doOnSuccess { response -> saveUserData(response) }

    // Only errors are handled, through showError, and the subscription is registered with
    // addDisposable.
    addDisposable(clientInfo.applySchedulers().subscribeBy(onError = { showError(it) }))
  }

  private fun saveUserData(response: Response<ClientInfoResponse>) {
    // Writes through its own default Realm instance, which use closes afterwards. When fromDto
    // returns null, nothing is written.
    Realm.getDefaultInstance().use { realm ->

      realm.executeTransaction { transactionRealm ->
        UserRealm.fromDto(response.data)?.let(transactionRealm::copyToRealmOrUpdate)
      }
    }
  }
  private fun render() {
    // When no user is stored, nothing is shown. A null taxStatus is still passed on to the view.
    getUser(realm)?.let { user ->
      user.client?.let { client -> view.showClientInfo(client) }
      user.clientGroup?.let { clientGroup -> view.showClientGroup(clientGroup) }
      view.showTaxStatus(user.taxStatus)
    }
  }
  fun onAccountClick() {
    view.showAccount()
  }

  fun onCertificateClick() {
    view.showCertificate()
  }

  fun onDocumentsClick() {
    view.showDocuments()

  }

  fun onSettingsClick() {
    view.showSettings()
  }

  fun onProfileClick() {
    view.showProfile()
  }

  fun loadClientInfo() {
    fetchClientInfo()
  }

}
