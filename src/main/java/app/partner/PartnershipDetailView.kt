/*
 * Display contract for one partnership, plus share, delete and edit actions by its id.
 */
package app.partner

import app.mvp.base.ActionView
import com.daltario.android.model.db.PartnershipRealm

interface PartnershipDetailView : ActionView {

    fun showPartnership(partnership: PartnershipRealm)
    fun sharePartnership(id: Long)
    fun deletePartnership(id: Long)
    fun editPartnership(id: Long)

}
