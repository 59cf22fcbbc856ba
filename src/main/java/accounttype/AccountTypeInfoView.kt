/*
 * Operations the presenter asks the screen to perform: show the list, navigate.
 */
package accounttype

import accounttype2.AccountTypeInfoAdapter
import app.mvp.base.ActionView

interface AccountTypeInfoView : ActionView {

    fun setAdapter(adapter: AccountTypeInfoAdapter)

    fun openProfile()

    fun openWebPage(uri: String)
}
