/*
 * Calls the presenter makes to fill the screen and open links.
 */
package moneyrequest

import app.mvp.base.ActionView
import com.daltario.android.model.db.MoneyRequestRealm

interface MoneyRequestView : ActionView {
    fun showRequest(request: MoneyRequestRealm)
    fun openLink(link: String)
}
