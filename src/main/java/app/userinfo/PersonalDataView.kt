/*
 * View contract for showing personal data and the confirm-data info.
 */
package app.userinfo

import app.mvp.base.ActionView
import com.daltario.android.model.db.client.UserRealm

interface PersonalDataView: ActionView {

    fun showPersonalData(user: UserRealm)

    fun showConfirmDataInfo()

}
