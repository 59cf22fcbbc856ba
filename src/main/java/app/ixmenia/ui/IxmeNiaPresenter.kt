/*
 * Drives the income screens. Most methods forward to a single view call, and registerIncome runs
 * the only server flow. Loading of incomes starts when the presenter is created.
 */
package app.ixmenia.ui

import app.common.applySchedulers
import app.inject.BasePresenter
import com.daltario.android.model.db.DealRealm
import com.daltario.android.network.model.DraleNorDto
import com.daltario.android.network.model.IncomeDealDto
import kotlin.math.roundToInt

class IxmeNiaPresenter : BasePresenter<IxmeNiaView>() {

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

    /**
     * Registers the income with the FNS as one service line, then reads back the deal made at the
     * income's time, stores it and opens its receipt. Any failure shows the error step.
     */
    fun registerIncome(income: IncomeModelDto) {
        val userId = preferences.userId.toString()
        // Converts the amount to hundredths and rounds it. For example, 0.125f becomes 12.5, which
        // rounds to 13.
        val amount = (income.amount * 100).roundToInt()
        // The same timestamp is later used for both bounds of getDeals, so only a deal at exactly
        // this moment is looked up.
        val time = income.date.time
        val request = DraleNorDto(income.inn, income.agentName, income.type, time, System.currentTimeMillis(),
            listOf(IncomeDealDto(amount, income.service, 1)), amount)
        view.setLoading(true)
        addDisposable(restApi.fnsService.registerIncome(userId, request)
            .flatMap { restApi.fnsService.getDeals(userId, time, time, 1, 0) }
            .applySchedulers()
            .subscribe({ response ->
                view.setLoading(false)
                // Only the first deal is used. A null or empty deal list takes the clearIncomes
                // path.
                val deal = response.deals?.firstOrNull()?.let { DealRealm.fromDto(it) }
                if (deal == null) {
                    view.clearIncomes()
                } else {
                    // The deal is saved locally before showDeal gets its id.
                    realm.executeTransaction { it.insertOrUpdate(listOf(deal)) }
                    view.showDeal(deal.id)
                }
            }, {
                // Loading also stops on failure, and the list is cleared the same way as when no
                // deal is found.
                view.setLoading(false)
                view.clearIncomes()
            }))
    }
}
