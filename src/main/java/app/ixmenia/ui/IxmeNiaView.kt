package app.ixmenia.ui

import app.mvp.base.ActionView

/**
 * Each IxmeNiaPresenter action is forwarded to one call here.
 */
interface IxmeNiaView : ActionView {
    fun loadIncomes()
    fun showDeal(dealId: String)
    fun clearIncomes()
    fun showIncome(income: IncomeModelDto)

}
