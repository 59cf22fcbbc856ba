/*
 * Screen contract that DealsPresenter drives: section visibility, the adapter, scrolling, month
 * navigation and income display.
 */
package app.deals

import app.mvp.base.ActionView
import java.util.Calendar

interface DealsView : ActionView {
    fun openDealDetails(dealId: String)
    fun setDealsVisible(visible: Boolean)
    fun setIncomesVisible(visible: Boolean)
    fun setTaxStatusVisible(visible: Boolean)
    fun setEmptyVisible(visible: Boolean)
    fun setDealsAdapter(adapter: DealsAdapter)
    /**
     * dealIndex is a position in the presenter's full deal list.
     */
    fun scrollToDeal(dealIndex: Int, smooth: Boolean)
    fun showIncomesLoading()
    fun showPeriod(date: Calendar)
    fun setNextButtonEnabled(value: Boolean)
    fun setPrevButtonEnabled(value: Boolean)
    fun showLoading()
    fun setLoadingState(value: Boolean)
    fun showTotalIncome(month: Calendar, amount: Int)
    fun showIncomeChart(totalIncome: Int, limit: Int)
    fun showIncomeDetails()
    fun showSelfEmployedHint()
    /**
     * Receives 1 or 2 from onDealSelected, depending on how near the selected month is to the
     * first deal's month.
     */
    fun setDetailsMode(datePickerMode: Int)
}
