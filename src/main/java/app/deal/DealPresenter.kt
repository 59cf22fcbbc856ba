/*
 * Loads one deal by id, pushes it to DealView whenever its query results change, and turns clicks
 * into view calls.
 */
package app.deal

import app.common.onChange as applySchedulers
import app.inject.BasePresenter
import com.daltario.android.model.repos.getDealById
import com.daltario.android.model.repos.getDealsById

class DealPresenter(private val dealId: String?) : BasePresenter<DealView>() {
    /**
     * Initializers run before init, so both lookups exist when renderDeal first runs. A null id is
     * looked up as "".
     */
    private val deal = getDealById(realm, dealId ?: "")
    private val dealResults = getDealsById(realm, dealId ?: "")

    init {
        // Registers renderDeal for later changes, then renders once right away.
        dealResults?.applySchedulers { renderDeal() }

        renderDeal()
    }

    private fun renderDeal() {
        deal?.let { view.showDeal(it) }
    }

    fun onReportClick() {
        view.openReport()
    }

    fun onDeleteClick() {
        dealId?.let { view.deleteDeal(it) }
    }

    fun onRepeatClick() {
        view.openIxmeNia()
    }

    fun onSendClick() {
        deal?.let { deal ->
            deal.link?.let { link ->
                view.openLink(link)
            }
        }
    }
}
