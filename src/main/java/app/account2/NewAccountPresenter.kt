/*
 * Builds the list of account types for the new-account screen from the locally stored limits and
 * the user's client group. On construction it shows a single empty item and listens for changes to
 * stored limits and users. It then asks the server for fresh limits. A successful response is
 * written to the database, which fires the listeners and rebuilds the list. Clicks on an available
 * type are passed back to the view.
 */
package app.account2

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
import menu.account.type.AccountTypeAdapter
import menu.account.type.AccountTypeItem

class NewAccountPresenter : BasePresenter<NewAccountView>() {

    /**
     * Reused as a working buffer; only a copy is ever submitted, so later clearing never touches
     * the list the adapter holds.
     */
    private val items     = mutableListOf<AccountTypeItem>()
    private val adapter   = AccountTypeAdapter()
    /**
     * Live query result; inserts made by saveLimits change it and trigger the listener registered
     * in init.
     */
    private val limits    = realm.where(AccountTypeLimitRealm::class.java).findAll()
    private val users = getUsers(realm)

    /**
     * The adapter is set up first, so the view shows the empty item before any rebuild or network
     * result arrives.
     */
    init {
        setupAdapter()

        limits.onChange { rebuildItems() }
        users.onChange { rebuildItems() }

        requestLimits()
    }

    /**
     * The empty placeholder is dropped. If the user is missing or the group is none of the three
     * handled codes, an empty list is submitted. With group "AUTHORIZED" and both limits stored,
     * the result is [Current(authorized), Prev(registered)]. A missing limit simply leaves its
     * entry out.
     */
    private fun rebuildItems() {
        items.clear()

        val user         = getUser(realm)
        val currentGroup = user?.clientGroup?.code

        // copyFromRealm returns detached copies, so the items don't hold live database objects.
        val authorized  = limits.firstOrNull { it.groupCode == "AUTHORIZED" }?.let { realm.copyFromRealm(it) }
        val registered  = limits.firstOrNull { it.groupCode == "REGISTERED" }?.let { realm.copyFromRealm(it) }

        // The user's current account type goes first, followed by the one to switch to or the previous one
        when (currentGroup) {
            "REGISTERED" -> {
                registered?.let { items += AccountTypeItem.AccountTypeCurrent(it) }

                authorized?.let { items += AccountTypeItem.Available(it, ::onAccountTypeClick) }
            }

            "AUTHORIZED" -> {
                authorized?.let { items += AccountTypeItem.AccountTypeCurrent(it) }

                registered?.let { items += AccountTypeItem.Prev(it) }
            }

            "EDO" -> {
                // "EDO" produces the same list as "REGISTERED".
                registered?.let { items += AccountTypeItem.AccountTypeCurrent(it) }

                authorized?.let { items += AccountTypeItem.Available(it, ::onAccountTypeClick) }
            }
        }
        adapter.submitList(items.toList())
    }

    private fun setupAdapter() {
        items += AccountTypeItem.Empty
        adapter.submitList(items.toList())

        view.setTypesAdapter(adapter)
    }

    private fun onAccountTypeClick(code: String) {
        view.onAccountTypeSelected(code)
    }

    /**
     * A response with null data saves nothing; otherwise all rows are written in one transaction,
     * updating existing rows by primary key.
     */
    private fun saveLimits(response: Response<List<AccountTypeLimitDto>>) {
        val dbItems = response.data?.map { AccountTypeLimitRealm.fromDto(it) }

        dbItems?.let {
            realm.executeTransaction { realm ->
                realm.insertOrUpdate(it)
            }
        }
    }

    /**
     * If the cash source or currency is not found, the string "null" is sent for that id, since
     * toString on a null value returns it.
     */
    private fun requestLimits() {
        val cashSource = realm.where(CashSourceRealm::class.java).equalTo("code","KEEPER").findFirst()
        val currency = getCurrency(realm)

        // Errors go to showError. A success reaches the list only indirectly, through the change
        // listeners on the stored limits.
        addDisposable(
            restApi.clientInfoService
                .getAccountTypeLimits(cashSource?.id.toString(), currency?.id.toString())
                .applySchedulers()
                .subscribeBy(
                    { error -> this.showError(error)},
                    { response -> this.saveLimits(response)})
        )
    }
}
