/*
 * Keeps account type limits in the local Realm store and pushes them to the view whenever they or
 * the users change. Construction opens live queries on stored limits and users, attaches change
 * listeners, then requests limits from the server. A successful reply is upserted in a
 * transaction, which fires the limits listener and so updateAccountLimits. That method reports the
 * user's group status first, then the matching limit if one is stored.
 */
package app.account.menu

import app.common.applySchedulers
import app.common.onChange
import app.inject.BasePresenter
import com.daltario.android.model.db.client.AccountTypeLimitRealm
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.model.db.references.CashSourceRealm
import com.daltario.android.model.dto.client.AccountTypeLimitDto
import com.daltario.android.model.repos.getCurrency
import com.daltario.android.model.repos.getUser
import com.daltario.android.model.repos.getUsers
import com.daltario.android.network.model.Response
import io.reactivex.rxkotlin.subscribeBy
import io.realm.Realm
import io.realm.RealmResults

class AccountLimitsViewModel : BasePresenter<AccountLimitsView>() {

    private val limits: RealmResults<AccountTypeLimitRealm>
    private val users: RealmResults<UserRealm>

    init {
        limits = realm.where(AccountTypeLimitRealm::class.java).findAll()
        users = getUsers(realm)
        // Listeners are attached before fetchLimits so that the write made from its reply is
        // picked up.
        limits.onChange { updateAccountLimits() }
        users.onChange { updateAccountLimits() }
        fetchLimits()
    }

    private fun fetchLimits() {
        // The request is built from the ids of the cash source coded KEEPER and of the currency
        // returned by getCurrency.
        val keeperCashSource = realm.where(CashSourceRealm::class.java).equalTo("code", "KEEPER").findFirst()
        val rub = getCurrency(realm)
        addDisposable(restApi.clientInfoService.getAccountTypeLimits(keeperCashSource?.id.toString(), rub?.id.toString())
                .applySchedulers()
                .subscribeBy(onError = ::showError, onSuccess = ::storeLimits))
    }

    private fun storeLimits(limits: Response<List<AccountTypeLimitDto>>) {
        // A null data list saves nothing, and entries whose conversion yields null are dropped.
        limits.data?.mapNotNull { AccountTypeLimitRealm.fromDto(it) }?.let { list ->
            realm.executeTransaction { saveLimitsToRealm(list, it) }
        }
    }

    private fun saveLimitsToRealm(limits: List<AccountTypeLimitRealm>, realm: Realm) {
        // Rows with an existing primary key are updated in place rather than duplicated.
        realm.copyToRealmOrUpdate(limits)
    }

    private fun updateAccountLimits() {
        // With no user or no client group, nothing is shown at all.
        val groupCode = getUser(this.realm)?.clientGroup ?: return
        view.showAuthorization(groupCode)
        // Status is already shown at this point, so a group with no stored limit still gets its
        // label.
        val limit = limits.firstOrNull { it.groupCode == groupCode.code } ?: return
        view.showLimits(groupCode, limit)
    }
}
