/*
 * Sealed set of rows for the account-type list: an Empty placeholder and three variants that each
 * wrap an AccountTypeLimitRealm, of which only Available carries a String callback.
 */
package menu.account.type

import com.daltario.android.model.db.client.AccountTypeLimitRealm

sealed class AccountTypeItem {
    object Empty : AccountTypeItem()

    data class AccountTypeCurrent(val limit: AccountTypeLimitRealm) : AccountTypeItem()

    data class Prev(val limit: AccountTypeLimitRealm) : AccountTypeItem()

    data class Available(
        val limit: AccountTypeLimitRealm,
        val listener: (String) -> Unit
    ) : AccountTypeItem()
}
