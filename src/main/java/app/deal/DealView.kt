/*
 * Calls DealPresenter makes on its screen: render a deal, navigate, open links, request deletion.
 */
package app.deal

import app.mvp.base.ActionView
import com.daltario.android.model.db.DealRealm

interface DealView : ActionView {
    fun showDeal(deal: DealRealm)
    fun openReport()
    fun openLink(link: String)
    fun deleteDeal(dealId: String)
    fun openIxmeNia()
}
