/*
 * Maps tab requests to the showTab tags, and constructing it already requests the taxes tab.
 */
package app.reporting2

import app.inject.BasePresenter

class ReportingTabsPresenter : BasePresenter<ReportingMainView>() {

    init {
        showTaxesTab()
    }

    fun showDealsTab() {
        view.showTab("DEALS")
    }

    fun showTaxesTab() {
        view.showTab("TAXES")
    }
}
