/*
 * Calls that PartnerInfoPresenter makes to show a partnership and start card editing.
 */
package app.partnerinfo

import app.mvp.base.ActionView
import com.daltario.android.model.db.PartnershipRealm

interface PartnerInfoView : ActionView {
    fun showPartnerInfo(partnerInfo: PartnershipRealm)

    fun openEditCard(partnershipId: Long)
}
