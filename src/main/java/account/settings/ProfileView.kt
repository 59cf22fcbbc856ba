/*
 * Declares the calls ProfilePresenter makes on its screen: showing data, setting the biometric
 * state and routing the balance and details clicks onward.
 */
package account.settings

import app.mvp.base.ActionView
import com.daltario.android.model.db.client.AccountTypeLimitRealm
import com.daltario.android.model.db.client.ClientGroupRealm
import com.daltario.android.model.db.client.UserRealm

interface ProfileView : ActionView {
    fun showBiometricSettings()
    fun showUser(user: UserRealm)
    fun openDetails()
    fun showLimits(group: ClientGroupRealm, limit: AccountTypeLimitRealm)
    fun setBiometricState(enabled: Boolean)
    fun openBalance()
}
