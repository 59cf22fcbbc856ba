/*
 * Loads account type limits from the REST client, stores them in Realm, and pushes the user, the
 * matching limit and the biometric state to ProfileView. The init block first registers change
 * listeners on the live limits and users results, then shows biometric settings if available,
 * draws from what is already stored, and starts the network load. A successful load replaces the
 * stored limits, which fires the limits listener and redraws through refreshGroupLimits.
 */
package account.settings

import app.common.applySchedulers
import app.common.onChange
import app.inject.BasePresenter
import com.daltario.android.model.db.client.AccountTypeLimitRealm
import com.daltario.android.model.db.references.CashSourceRealm
import com.daltario.android.model.dto.client.AccountTypeLimitDto
import com.daltario.android.model.repos.getCurrency
import com.daltario.android.model.repos.getUser
import com.daltario.android.model.repos.getUsers
import com.daltario.android.network.model.Response
import io.reactivex.rxkotlin.subscribeBy
import io.realm.kotlin.where

class ProfilePresenter : BasePresenter<ProfileView>() {
    private val accountLimits = realm.where<AccountTypeLimitRealm>().findAll()

    private val users = getUsers(realm)

    init {
        accountLimits.onChange {
            refreshGroupLimits()
        }
        users.onChange {
            refreshUserInfo()
            refreshGroupLimits()
        }
        showBiometricIfAvailable()
        refreshGroupLimits()
        refreshUserInfo()
        loadLimits()
    }

    private fun showBiometricIfAvailable() {
        if (protectionManager.isAvailable()) {
            view.showBiometricSettings()
        }
    }

    private fun loadLimits() {
        // The cash source is found by the fixed code KEEPER; its id and the currency id are sent
        // as strings.
        val cashSource = realm.where<CashSourceRealm>().equalTo("code", "KEEPER").findFirst()
        val currency = getCurrency(realm)
        addDisposable(
            restApi.clientInfoService.getAccountTypeLimits(cashSource?.id.toString(), currency?.id.toString())
                .applySchedulers()
                .subscribeBy(onError = { showError(it) }, onSuccess = { storeLimits(it) })
        )
    }

    private fun refreshGroupLimits() {
        val user = getUser(realm) ?: return
        val group = user.clientGroup ?: return
        // Returns without drawing when there is no user, the user has no group, or no stored limit
        // has the group's code; when several match, the first wins.
        val limit = accountLimits.firstOrNull { it.groupCode == group.code } ?: return
        view.showLimits(group, limit)
    }

    private fun refreshUserInfo() {
        getUser(realm)?.run { view.showUser(this) }
        view.setBiometricState(preferences.isBiometricEnabled())
    }

    private fun storeLimits(response: Response<List<AccountTypeLimitDto>>) {
        // Null data stores nothing; otherwise the stored rows are replaced in one transaction.
        response.data?.map { AccountTypeLimitRealm.fromDto(it) }?.run {
            realm.executeTransaction {
                it.delete(AccountTypeLimitRealm::class.java)
                it.insert(this)
            }
        }
    }

    fun setBiometricEnabled(enabled: Boolean) {
        preferences.setBiometricEnabled(enabled)
    }

    fun onBalanceClick() {
        view.openBalance()
    }

    fun onDetailsClick() {
        view.openDetails()
    }

}
