/*
 * Drives the income-tax screen. It watches the stored users, and when the computed self-employed
 * status differs from the cached one, it either fetches the current month's tax and the year's
 * monthly taxes or shows the not-employed state. The shown period is a year and quarter pair moved
 * by the next and previous handlers. Moving within a year only re-renders the cached yearly list,
 * while crossing a year boundary refetches it. Every period change ends in updateSelection, which
 * tells the view whether the period is the current one or the registration one.
 */
package app.income.tax

import com.daltario.android.model.dto.CurrentTaxDto
import com.daltario.android.model.dto.TaxDto
import com.daltario.android.model.repos.getUser
import com.daltario.android.model.repos.getUsers
import com.daltario.android.network.model.MonthsTaxesResponse
import app.common.applySchedulers
import app.common.onChange
import app.common.parseDate
import app.inject.BasePresenter
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class IncomeTaxPresenter: BasePresenter<IncomeTaxView>() {

    companion object {
        /**
         * Pattern used by parseRegistrationDate to read the user's registration date string.
         */
        const val DATE_FORMAT: String = "yyyy-MM-dd HH:mm:ss.SSS Z"
        /**
         * Seconds allowed for the current-tax request; the monthly list request uses the shorter
         * SERVICE_TIMEOUT_FAILOVER instead.
         */
        const val SERVICE_TIMEOUT: Long = 10
        const val SERVICE_TIMEOUT_FAILOVER: Long = 7

    }

    //кэш по истории последних заработков
    private var currentTax: CurrentTaxDto? = null
    /**
     * Holds one year's monthly entries; each loadMonthlyTaxes call clears it and the response
     * refills it, and it is always passed whole to the view.
     */
    private val monthlyTaxes: ArrayList<TaxDto> = ArrayList()
    /**
     * Latest monthly-list request, disposed before a new one starts so a late reply for a previous
     * year cannot be appended to the list.
     */
    private var disposable: Disposable? = null

    /**
     * Null until the first status check, so the first users change with any status differs from it
     * and triggers checkTaxStatus.
     */
    private var selfEmployed: Boolean? = null
    /**
     * Never moved after construction; it is only the timestamp handed to showTaxesForPeriod.
     */
    private val selectedDate = Calendar.getInstance()
    private val registrationDate: Calendar = Calendar.getInstance()

    /**
     * Calendar.MONTH is zero-based, so month/3+1 maps months 0-2 to quarter 1, and month 7
     * (August) to 7/3+1 = 3.
     */
    private var quarter = selectedDate.get(Calendar.MONTH) / 3 + 1
    private var year = selectedDate.get(Calendar.YEAR)

    private val currentQuarter = selectedDate.get(Calendar.MONTH) / 3 + 1
    private var currentYear = selectedDate.get(Calendar.YEAR)

    /**
     * Stays 0 when the registration date is missing or unparseable.
     */
    private var startYear = 0
    private var startQuarter = 0

    private val users = getUsers(realm)

    /**
     * The users listener reloads only when the computed status differs from the cached one; the
     * period is shown before any data arrives.
     */
    init {
        users.onChange {
            // A missing user or tax status yields false.
            val selfEmployed = getUser(realm)?.taxStatus?.isSelfEmployed() == "IS_EMPLOYED_STATE"
            if (this.selfEmployed != selfEmployed) {
                checkTaxStatus()
            }
        }

        viewState.initPeriod(year, quarter)

        parseRegistrationDate()
        updateSelection()
    }

    private fun loadMonthlyTaxes() {
        viewState.setLoading3(true)
        monthlyTaxes.clear()

        disposable?.dispose()
        // Requests 12 months for the selected year.
        val monthsTaxes = restApi.incomeService.getMonthsTaxes(preferences.userId.toString(), 12, year)
            .timeout(
                SERVICE_TIMEOUT_FAILOVER, TimeUnit.SECONDS
            )
        // Both outcomes clear the loading flag and show retry; only success hides the error and
        // appends the entries.
        disposable = monthsTaxes.applySchedulers().subscribeBy({ e ->
            viewState.setLoading3(false)
            viewState.setRetryVisible(true)

            showError(e)
        }, { response ->
            viewState.setLoading3(false)
            viewState.setRetryVisible(true)
            viewState.setErrorVisible(false)
            applyMonthlyTaxes(response)
        }).also { addDisposable(it) }
    }

    /**
     * сначала загружаем налог, затем списки
     */
    private fun loadCurrentTax() = addDisposable(
        restApi.incomeService.getCurrentTax(
            preferences.userId.toString()
            , SimpleDateFormat("yyyyMM").format(Date())
        ).timeout(SERVICE_TIMEOUT, TimeUnit.SECONDS)
            .applySchedulers()
            .subscribeBy({ e ->
                run {
                    // The trailing also starts the monthly load right after this subscription is
                    // registered, so both requests run together; the month argument is the current
                    // time as yyyyMM, and either outcome calls showTaxesForPeriod with false.
                    viewState.showTaxesForPeriod(false, selectedDate)

                    showError(e)
                }
            }, { tax ->
                run {
                    viewState.showTaxesForPeriod(false, selectedDate)
                    // Caches the tax for onDetailsRequested and switches the view from the
                    // not-employed state to tax content.
                    applyCurrentTax(tax)
                }
            }))
        .also { loadMonthlyTaxes() }

    private fun parseRegistrationDate() {
        val dateRegister = getUser(realm)?.client?.dateRegister
        // If parsing yields null, the registration date and the start period keep their defaults.
        parseDate(dateRegister, DATE_FORMAT)?.let {
            registrationDate.time = it

            // Uses the same zero-based month-to-quarter mapping as quarter.
            startQuarter = registrationDate.get(Calendar.MONTH) / 3 + 1
            startYear = registrationDate.get(Calendar.YEAR)
        }
    }

    private fun checkTaxStatus() {
        // Recomputed and cached here so the users listener can detect later changes.
        selfEmployed = getUser(realm)?.taxStatus?.isSelfEmployed() == "IS_EMPLOYED_STATE"
        if (selfEmployed == true) {
            // Fetching the current tax also starts the monthly list load.
            loadCurrentTax()
        } else {
            // Not self-employed: hides tax content and shows the not-employed state without any
            // request.
            viewState.showTaxesForPeriod(false, selectedDate)
            viewState.setTaxContentVisible(false)
            viewState.setNotEmployedVisible(true)
        }
    }

    private fun applyCurrentTax(tax: CurrentTaxDto) {
        currentTax = tax
        viewState.showCurrentTax(tax, Date())

        viewState.setLoading(false)
        viewState.setErrorVisible(false)
        viewState.setNotEmployedVisible(false)
        viewState.setTaxContentVisible(true)
    }

    private fun applyMonthlyTaxes(response: MonthsTaxesResponse) {
        // Appends to the list cleared in loadMonthlyTaxes.
        monthlyTaxes.addAll(response.dtoIncomeList)
        showTaxList()
        viewState.setErrorVisible(false)
    }

    private fun showTaxList() {
        viewState.showTaxList(monthlyTaxes, quarter)
    }

    fun onCloseClicked() {
        viewState.navigateBack()
    }

    fun onDetailsRequested() {
        // Does nothing until a current tax has been loaded.
        currentTax?.let { viewState.showTaxDetails(it) }
    }

    fun onAddClicked() {
        viewState.navigateToAddIncome()
    }

    fun onNextPeriodClicked() {
        // Quarter 4 of year Y steps to quarter 1 of Y+1. The cached list covers a single year, so
        // it must be refetched; other steps just re-render.
        if (quarter == 4) {
            year++
            quarter = 1

            // Retry is hidden while the new year loads; loadMonthlyTaxes shows it again on either
            // outcome.
            viewState.setRetryVisible(false)
            loadMonthlyTaxes()
        } else {
            quarter += 1

            showTaxList()
        }

        updateSelection()
    }

    fun onPreviousPeriodClicked() {
        // Mirrors the next step: quarter 1 of Y goes to quarter 4 of Y-1 and refetches.
        if (quarter == 1) {
            year--
            quarter = 4

            viewState.setRetryVisible(false)
            loadMonthlyTaxes()
        } else {
            quarter--

            showTaxList()
        }

        updateSelection()
    }

    private fun updateSelection() {
        viewState.showPeriod(year, quarter)
        // True only for the quarter containing the presenter's creation time.
        viewState.setIsCurrentPeriod(currentYear == year && currentQuarter == quarter)
        // With no parsed registration date, startYear is 0 and this is never true.
        viewState.setIsFirstPeriod(startYear == year && startQuarter == quarter)
    }

    /**
     * Re-runs the status check regardless of the cached value.
     */
    fun refreshTaxStatus() = checkTaxStatus()

    override fun showError(e: Throwable) {
        // The throwable is not inspected; every failure just shows the error state.
        viewState.setErrorVisible(true)
    }
}
