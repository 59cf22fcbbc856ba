/*
 * Drives the deals screen. On construction it either shows a hint for users who are not
 * self-employed, or it requests incomes. Loading incomes succeeds by setting the adapter and
 * fetching deals. Fetched deals are written to Realm and read back for the span from the
 * registration month to now. refreshDeals then takes the first and last deal dates from that list,
 * and these bound month navigation. selectedDate, dateFirstDeal and dateLastDeal are shared by all
 * navigation methods and are updated in place as responses arrive.
 */
package app.deals

import app.common.applySchedulers
import app.common.endOfMonth
import app.common.isSameMonth
import app.common.minusOneMonth
import app.common.month
import app.common.now
import app.common.parseDate
import app.common.plusOneMonth
import app.common.startOfMonth
import app.common.year
import app.di4.DealsResponse
import app.inject.BasePresenter
import com.daltario.android.model.db.DealRealm
import com.daltario.android.model.dto.IncomesDto
import com.daltario.android.model.repos.getDealsForPeriod
import com.daltario.android.model.repos.getUser
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.realm.RealmResults
import java.util.Calendar
import java.util.concurrent.TimeUnit

class DealsPresenter : BasePresenter<DealsView>() {
    private var dealsDisposable: Disposable? = null
    private var totalIncome: Int = 0
    /**
     * Row clicks go straight to the view with the deal id.
     */
    private val dealsAdapter = DealsAdapter { view.openDealDetails(dealId = it) }
    /**
     * Code below reads first() as the latest deal and last() as the oldest.
     */
    private var deals: RealmResults<DealRealm>
    private var selectedDate: Calendar = Calendar.getInstance().startOfMonth()
    private var dateRegistration: Calendar = Calendar.getInstance()
    private var dateFirstDeal: Calendar = Calendar.getInstance()
    private var dateLastDeal: Calendar = Calendar.getInstance()

    /**
     * If the registration date cannot be parsed, dateRegistration stays at the current time, so
     * this first query covers almost nothing.
     */
    init {
        initView()
        loadRegistrationDate()
        deals = getDealsForPeriod(realm, dateRegistration.timeInMillis, now().timeInMillis)
    }

    private fun initView() {
        if (isNotSelfEmployed()) {
            view.setTaxStatusVisible(isNotSelfEmployed())
            view.showSelfEmployedHint()
            view.setLoading(false)
        } else {
            loadIncomes()
            updateNavigation()
        }
    }

    /**
     * Used when nothing is cached. It widens the range to start at the registration month, then
     * fetches from the server.
     */
    private fun resetPeriod() {
        dateLastDeal = now()
        dateFirstDeal = dateRegistration.startOfMonth()
        loadDeals()
    }

    private fun isNotSelfEmployed() = getUser(realm)?.taxStatus?.isSelfEmployed() != SELF_EMPLOYED_STATE

    /**
     * Disposing the previous request means only the newest response is stored. A single page of at
     * most 2000 deals is requested, from the first deal's month start to now.
     */
    private fun loadDeals(refresh: Boolean = false) {
        dealsDisposable?.dispose()
        dealsDisposable = restApi.fnsService
            .getDeals(preferences.userId.toString(), dateFrom = dateFirstDeal.startOfMonth().timeInMillis, dateTo = now().timeInMillis, limit = 2000, offset = 0)
            .applySchedulers()
            .subscribeBy(onError = { showError(it) }) {
                storeDeals(refresh, it)
            }
        dealsDisposable?.let { addDisposable(it) }
    }

    /**
     * Passes month()+1 as maxMonth, the same offset successIncomesLoading uses to find this
     * month's income. After 10 s the request fails into showError.
     */
    private fun loadIncomes() {
        view.showIncomesLoading()
        addDisposable(
            restApi.fnsService.getIncomes(preferences.userId.toString(), maxMonth = now().month() + 1, year = now().year()).timeout(10L, TimeUnit.SECONDS).applySchedulers()
                .subscribeBy(onSuccess = ::successIncomesLoading, onError = ::showError)
        )
    }

    private fun endMillis(calendar: Calendar) = calendar.endOfMonth().timeInMillis

    private fun startMillis(calendar: Calendar) = calendar.startOfMonth().timeInMillis

    private fun selectDate(calendar: Calendar) {
        selectedDate = calendar.startOfMonth()
        updateNavigation()
    }

    /**
     * A null or unparseable date leaves dateRegistration unchanged. A parsed date is cut back to
     * the start of its month.
     */
    private fun loadRegistrationDate() {
        parseDate(getUser(realm)?.client?.dateRegister, "yyyy-MM-dd HH:mm:ss.SSS Z")
            ?.let {
                dateRegistration.time = it
                dateRegistration = dateRegistration.startOfMonth()
            }
    }

    /**
     * DTOs that fromDto maps to null are dropped. The list is queried again even for an empty
     * response, so the screen still leaves its loading state.
     */
    private fun storeDeals(refresh: Boolean, response: DealsResponse) {
        if (!response.deals.isNullOrEmpty()) {
            realm.executeTransaction {
                realm.insertOrUpdate(
                    response.deals
                        .mapNotNull { DealRealm.fromDto(it) }
                )
            }
        }
        deals = getDealsForPeriod(realm, dateRegistration.timeInMillis, now().timeInMillis)
        refreshDeals(refresh)
    }

    /**
     * With cached deals, syncDateRange narrows the range to them before fetching. Without them,
     * resetPeriod fetches from the registration month. Both paths end in loadDeals.
     */
    private fun successIncomesLoading(response: IncomesDto) {
        loadRegistrationDate()
        view.setDealsAdapter(dealsAdapter)
        if (deals.isEmpty()) {
            resetPeriod()
        } else { syncDateRange() }
        updateNavigation()
        val now = now()
        // This month's income falls back to 0 when its month is missing. totalIncome sums every
        // month and counts a null amount as 0.
        view.showTotalIncome(now, response.dtoIncomeList?.find { it.month == now.month() + 1 }?.totalAmount?: 0)
        totalIncome = response.dtoIncomeList?.let { it.sumOf { it.totalAmount?: 0 } }?: 0
        view.setLoadingState(false)
        view.setIncomesVisible(true)
    }

    /**
     * A plain load moves selectedDate to the latest deal's month. A refresh keeps the month and
     * scrolls to that month's newest deal within the full list.
     */
    private fun refreshDeals(refresh: Boolean) {
        if (deals.isNotEmpty()) {
            val latest = deals.first()?.operationTime
            val oldest = deals.last()?.operationTime
            if (latest != null && oldest != null) {
                dateLastDeal.timeInMillis = latest
                dateFirstDeal.timeInMillis = oldest
            }
        }
        view.setDealsVisible(deals.isNotEmpty())
        view.setEmptyVisible(deals.isEmpty())
        dealsAdapter.setDeals(deals)
        if (!refresh) {
            selectedDate = dateLastDeal.startOfMonth()
        } else {
            val targetDate = getDealsForPeriod(realm, startMillis(selectedDate.startOfMonth()), endMillis(selectedDate.endOfMonth()))
            if (targetDate.isNotEmpty()) {
                view.scrollToDeal(deals.indexOf(targetDate.first()), true)
            }
        }
        updateNavigation()
        view.setLoading(false)
    }

    /**
     * Only called when deals is non-empty, and it fetches only when both ends have a time.
     */
    private fun syncDateRange() {
        val latest = deals.first()?.operationTime
        val oldest = deals.last()?.operationTime
        if (latest != null && oldest != null) {
            dateLastDeal.timeInMillis = latest
            dateFirstDeal.timeInMillis = oldest
            loadDeals()
        }
    }

    private fun updateNavigation() {
        view.showPeriod(selectedDate)
        // Each button is disabled once the selected month equals the month of the last or first
        // deal.
        view.setNextButtonEnabled(!(selectedDate.startOfMonth().isSameMonth(dateLastDeal.startOfMonth())))
        view.setPrevButtonEnabled(!(selectedDate.startOfMonth().isSameMonth(dateFirstDeal.startOfMonth())))
    }

    /**
     * The throwable is ignored, and the view is only switched to its error loading state.
     */
    override fun showError(th: Throwable) {
        view.setLoadingState(true)
        view.setLoading(false)
    }

    fun onDetailsClick() {
        view.showIncomeDetails()
    }

    fun showIncomeChart() {
        view.showIncomeChart(totalIncome, 240_000_000)
    }

    /**
     * refresh=true keeps the selected month instead of jumping to the latest deal.
     */
    fun onRefresh() {
        loadDeals(refresh = true)
        loadIncomes()
    }

    /**
     * The month of the deal at index becomes selected. Mode 1 is used when that month is the first
     * deal's month or the one after it. For example, if the first deal is in March, April gives 1
     * and May gives 2.
     */
    fun onDealSelected(index: Int) {
        if (deals.size > index) {
            deals[index]?.operationTime?.let { millis ->
                val calendar = Calendar.getInstance().apply { timeInMillis = millis }
                selectDate(calendar).also {
                    val targetDate = calendar.minusOneMonth()
                    if (targetDate.isSameMonth(dateFirstDeal)
                        || calendar.isSameMonth(dateFirstDeal)) {
                        view.setDetailsMode(1)
                    } else {
                        view.setDetailsMode(2)
                    }

                }
            }
        }
    }

    /**
     * Scrolls to the newest deal of the following month. An empty month is skipped by advancing
     * selectedDate and recursing, and this stops once selectedDate passes a month before
     * dateLastDeal.
     */
    fun showNextPeriod() {
        view.showLoading()
        if (!(selectedDate.startOfMonth() > dateLastDeal.minusOneMonth())) {
            val deals = getDealsForPeriod(realm, startMillis(selectedDate.plusOneMonth().startOfMonth()), endMillis(selectedDate.plusOneMonth().endOfMonth()))
            if (deals.isNotEmpty()) {
                view.scrollToDeal(this.deals.indexOf(deals.first()), true)
            } else {
                selectedDate = selectedDate.plusOneMonth()
                showNextPeriod()
            }
        }
    }

    /**
     * Mirror of showNextPeriod going back in time, which stops once selectedDate falls before the
     * first deal's month.
     */
    fun showPreviousPeriod() {
        view.showLoading()
        if (!(selectedDate.startOfMonth() < dateFirstDeal.startOfMonth())) {
            val deals = getDealsForPeriod(realm, startMillis(selectedDate.minusOneMonth().startOfMonth()), endMillis(selectedDate.minusOneMonth().endOfMonth()))
            if (deals.isNotEmpty()) {
                view.scrollToDeal(this.deals.indexOf(deals.first()), true)
            } else {
                selectedDate = selectedDate.minusOneMonth()
                showPreviousPeriod()
            }
        }
    }

    companion object {
        /**
         * Compared with the value returned by isSelfEmployed().
         */
        const val SELF_EMPLOYED_STATE = "IS_EMPLOYED_STATE"
    }
}
