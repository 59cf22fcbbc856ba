package app.ixmenia.ui

import app.inject.BasePresenter

class IxmeNiaPresenter : BasePresenter<IxmeNiaView>() {

    /**
     * Loading begins as soon as the presenter is constructed.
     */
    init {
        load()
    }

    fun openDeal(dealId: String) {
        view.showDeal(dealId)
    }

    fun refresh() {
        view.clearIncomes()
    }

    fun load() {
        view.loadIncomes()
    }

    fun openIncome(income: IncomeModelDto) {
        view.showIncome(income)
    }

}
