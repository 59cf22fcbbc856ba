/*
 * Callbacks the card-edit presenter uses to drive its screen.
 */
package app.editcard2

import app.mvp.base.ActionView
import com.daltario.android.model.db.PartnershipRealm

interface EditCardView : ActionView
{
    fun showPartnerInfo(info: String)
    fun setSubmitEnabled(enabled: Boolean)
    fun showInfoDialog()
    fun showPartnership(partnership: PartnershipRealm)
}
