/*
 * Forwards the deal id straight to its view, once at construction and again on repeat.
 */
package app.deal

import app.inject.BasePresenter

class DealRepeatPresenter(private val dealId: String) : BasePresenter<DealRepeatView>() {
    init {
        loadDeal(dealId)
    }

    fun loadDeal(dealId: String) {
        view.showLoadedDeal(dealId)
    }

    fun repeatDeal(dealId: String) {
        view.openRepeatDeal(dealId)
    }
}
