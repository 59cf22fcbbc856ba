/*
 * Declares the two callbacks through which the account limits presenter hands a client group and
 * its limits to the screen.
 */
package app.account.menu

import app.mvp.base.ActionView
import com.daltario.android.model.db.client.AccountTypeLimitRealm
import com.daltario.android.model.db.client.ClientGroupRealm

interface AccountLimitsView : ActionView {
    fun showLimits(clientGroup: ClientGroupRealm, limit: AccountTypeLimitRealm)

    fun showAuthorization(clientGroup: ClientGroupRealm)
}
