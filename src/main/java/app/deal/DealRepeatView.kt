/*
 * Screen that shows a deal by id and opens its repeat flow.
 */
package app.deal

import app.mvp.base.ActionView

interface DealRepeatView : ActionView {
    fun showLoadedDeal(dealId: String)
    fun openRepeatDeal(dealId: String)
}
