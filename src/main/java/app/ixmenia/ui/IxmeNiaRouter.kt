/*
 * Gives child income screens their navigation, state updates and error display.
 * BaseIxmeNiaFragment finds it through parentFragment.
 */
package app.ixmenia.ui

import com.daltario.android.presentation.income_reg.IxmeNiaIcon

/**
 * Implemented by the parent fragment hosting BaseIxmeNiaFragment screens.
 */
interface IxmeNiaRouter {
    fun navigateBack()
    fun openIncomeDetails(income: IncomeModelDto)
    /**
     * Each hosted screen calls this from its onStart.
     */
    fun updateState(ixmeNia: com.daltario.android.presentation.income_reg.IxmeNiaIcon)
    fun close()
    fun showError4(s: String)
    fun editIncome(it: IncomeModelDto)
}
