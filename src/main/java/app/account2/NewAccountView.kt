/*
 * Contract the account-type presenter uses to hand over its adapter and to report which account
 * type was chosen.
 */
package app.account2

import app.mvp.base.ActionView
import menu.account.type.AccountTypeAdapter

interface NewAccountView : ActionView {

    fun setTypesAdapter(adapter: AccountTypeAdapter)

    fun onAccountTypeSelected(code: String)
}
