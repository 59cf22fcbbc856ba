/*
 * Drives a two-tab history screen for operations and money requests, each backed by a live Realm
 * query that runs from the user's registration month to thirty days past now. The constructor
 * opens both queries and subscribes to their changes. It derives each tab's newest and oldest item
 * dates from the results: the first element sets the newest date and the last element sets the
 * oldest. It then starts network loads whose responses are written into Realm inside a
 * transaction. Those writes and the load callbacks feed the same
 * onOperationsLoaded/onRequestsLoaded handlers, which refresh adapters, view flags and
 * selectedMonth. Month navigation queries the store for the neighbouring month, skips empty months
 * by recursing, and hands the view the index of that month's first item in the full list.
 */
package app.history3

import app.common.applySchedulers
import app.common.endOfMonth
import app.common.formatDateTime
import app.common.isSameMonth
import app.common.minusOneMonth
import app.common.startOfMonth
import app.common.now
import app.common.onChange
import app.common.parseDate
import app.common.plusOneMonth
import app.history.MoneyRequestsAdapter
import app.history.OperationsAdapter
import app.inject.BasePresenter
import com.daltario.android.model.db.MoneyRequestRealm
import com.daltario.android.model.db.OperationRealm
import com.daltario.android.model.db.references.OperationTypeRealm
import com.daltario.android.model.dto.MoneyRequestDto
import com.daltario.android.model.repos.getOperationsForPeriod
import com.daltario.android.model.repos.getRequestsForPeriod
import com.daltario.android.model.repos.getUser
import com.daltario.android.network.model.OperationResponse
import com.daltario.android.network.model.PaginationRequest
import com.daltario.android.network.model.PaginationResponse
import com.daltario.android.network.model.Response
import com.daltario.android.presentation.history.HistoryView
import io.reactivex.disposables.Disposable
import io.realm.Realm
import io.realm.RealmResults
import io.realm.kotlin.where
import java.util.Calendar

class HistoryPresenter : BasePresenter<HistoryView>() {

    /**
     * Starts at the current time and becomes the start of the registration month only if the
     * stored user has a parseable registration date; it is the lower bound of both live queries.
     */
    private var dateRegistration = Calendar.getInstance()
    /**
     * Read once into a detached copy and handed to the operations adapter.
     */
    private val operationTypes: List<OperationTypeRealm> =
        realm.copyFromRealm(realm.where<OperationTypeRealm>().findAll())

    /**
     * The month the screen is positioned on; every assignment in this class goes through
     * startOfMonth, and updateNavigation compares it by month.
     */
    private var selectedMonth = Calendar.getInstance()
    /**
     * The dateLast* fields hold the newest item date and the dateFirst* fields the oldest, per
     * tab; most updates mutate these Calendars in place, but initDates replaces them with new
     * instances.
     */
    private var dateLastRequests = Calendar.getInstance()
    private var dateLastOperation = Calendar.getInstance()
    private var dateFirstRequests = Calendar.getInstance()
    private var dateFirstOperation = Calendar.getInstance()
    private var selectedTab: HistoryView.Tab = HistoryView.Tab.OPERATIONS
    private val operationsAdapter = OperationsAdapter(
            operationTypes
    ) {
        view.setTime(it)
    }
    private val requestsAdapter = MoneyRequestsAdapter {
        view.setTimestamp(it)
    }
    /**
     * Kept so that a new load of the same kind disposes the one still in flight; the subscription
     * is also registered through addDisposable.
     */
    private var operationsHistoryDisposable: Disposable? = null
    private var requestsHistoryDisposable: Disposable? = null
    private var operations: RealmResults<OperationRealm>
    private var requests: RealmResults<MoneyRequestRealm>

    init {
        // Must run before the queries below, because the registration month is their start bound.
        loadRegistrationDate()
        // Upper bound is now plus MONTH, so items dated up to thirty days ahead still match.
        operations = getOperationsForPeriod(
            realm,
            dateRegistration.timeInMillis,
            now().timeInMillis.plus(MONTH)
        )
        requests = getRequestsForPeriod(
            realm,
            dateRegistration.timeInMillis,
            now().timeInMillis.plus(MONTH)
        )

        // Fires after every Realm change to these results, including the writes made by
        // saveOperations after a network load; shift is false, so with the operations tab active
        // the screen jumps back to the newest month.
        operations.onChange {
            onOperationsLoaded(false)
        }

        requests.onChange {
            onRequestsLoaded(false)
        }

        // Only the stored operations decide the path. With none stored, initDates sets the bounds
        // to the registration month and now, then loads both histories. Otherwise updateDateBounds
        // takes the bounds from the stored results.
        if (operations.isEmpty()) {
            initDates()
        } else {
            updateDateBounds()
        }

        loadRegistrationDate()

        // The operations adapter goes to showItems and the requests adapter to setFilter.
        view.showItems(operationsAdapter)
        view.setFilter(requestsAdapter)
        updateNavigation()
    }

    /**
     * Worked example: selectedMonth is March 1, the newest operation is March 20 and the oldest is
     * January 5; setLoading2 gets false because the months match, and setExpanded gets true.
     */
    private fun updateNavigation() {
        view.setDate(selectedMonth)
        when (selectedTab) {
            HistoryView.Tab.OPERATIONS -> {
                // Next month is offered unless the selected month is the month of the newest
                // item; previous month unless it is the month of the oldest item.
                view.setLoading2(!selectedMonth.startOfMonth().isSameMonth(dateLastOperation.startOfMonth()))
                view.setExpanded(!selectedMonth.startOfMonth().isSameMonth(dateFirstOperation.startOfMonth()))
            }
            HistoryView.Tab.REQUESTS -> {
                view.setLoading2(!selectedMonth.startOfMonth().isSameMonth(dateLastRequests.startOfMonth()))
                view.setExpanded(!selectedMonth.startOfMonth().isSameMonth(dateFirstRequests.startOfMonth()))
            }
        }
    }

    /**
     * shift is false for change notifications and initial loads, and true when the load came from
     * refresh.
     */
    private fun onOperationsLoaded(shift: Boolean) {
        if (!operations.isEmpty()) {
            // Mutates the shared Calendars in place, so every holder of these instances sees the
            // new bounds.
            val first = operations.first()?.dateAdd
            val last = operations.last()?.dateAdd
            if (first != null && last != null) {
                dateLastOperation.timeInMillis = first
                dateFirstOperation.timeInMillis = last
            }
        }

        // All four flags are derived from whether the stored operations are empty.
        view.setEmptyState(operations.isEmpty())
        view.setProgress(operations.isEmpty())
        view.setError(!operations.isEmpty())
        view.setSelected(false)

        operationsAdapter.setItems(operations)

        // Without shift, the screen moves to the newest month. With shift, selectedMonth is kept
        // and the view is told the list index of that month's first item; indexOf yields -1 when
        // that item is not in operations.
        if (!shift) {
            if (selectedTab == HistoryView.Tab.OPERATIONS) selectedMonth = dateLastOperation.startOfMonth()
        } else {
            val selectedOperations = getOperationsForPeriod(
                    realm,
                    getMonthStartMillis(selectedMonth.startOfMonth()),
                    getMonthEndMillis(selectedMonth.endOfMonth())
            )

            if (!selectedOperations.isEmpty()) {
                val index = operations.indexOf(selectedOperations.first())
                view.setTabState(index, false)
            }
        }

        // Unlike onRequestsLoaded, this handler also refreshes the navigation arrows, but only
        // while the operations tab is active.
        if (selectedTab == HistoryView.Tab.OPERATIONS) {
            if (!shift) selectedMonth = dateLastOperation.startOfMonth()
            updateNavigation()
        }
    }

    /**
     * Mirrors onOperationsLoaded for money requests, using the request-specific view setters and
     * setItemState, without refreshing navigation.
     */
    private fun onRequestsLoaded(shift: Boolean) {
        if (!requests.isEmpty()) {
            val first = requests.first()?.dateAdd
            val last = requests.last()?.dateAdd
            if (first != null && last != null) {
                dateLastRequests.timeInMillis = first
                dateFirstRequests.timeInMillis = last
            }
        }

        view.setChecked(requests.isEmpty())
        view.setRefreshing2(requests.isEmpty())
        view.setEnabled(!requests.isEmpty())
        view.setVisible(false)

        requestsAdapter.setItems(requests)

        if (!shift) {
            if (selectedTab == HistoryView.Tab.REQUESTS) selectedMonth = dateLastRequests.startOfMonth()
        } else {
            val selectedOperations = getRequestsForPeriod(
                    realm,
                    getMonthStartMillis(selectedMonth.startOfMonth()),
                    getMonthEndMillis(selectedMonth.endOfMonth())
            )

            if (!selectedOperations.isEmpty()) {
                val index = requests.indexOf(selectedOperations.first())
                view.setItemState(index, false)
            }
        }
    }

    /**
     * Each load starts only after its bounds are set, because createOperationsRequest and
     * createRequestsRequest read dateFirst* for the request start date.
     */
    private fun initDates() {
        dateLastOperation = now()
        dateFirstOperation = dateRegistration.startOfMonth()
        loadOperationsHistory()

        dateLastRequests = now()
        dateFirstRequests = dateRegistration.startOfMonth()
        loadRequestsHistory()
    }

    /**
     * doOnSuccess writes the response into Realm before the subscriber runs. By the time
     * applyOperations is called, the store already holds the new rows, and the live results will
     * also notify onOperationsLoaded. Errors go to showError.
     */
    private fun loadOperationsHistory(shift: Boolean = false) {
        operationsHistoryDisposable?.dispose()
        operationsHistoryDisposable = restApi.historyService
                .getHistory(preferences.userId.toString(), createOperationsRequest())
                .doOnSuccess { operations ->
                    saveOperations(operations)
                }
                .applySchedulers()
                .subscribe({
                    applyOperations(it, shift)
                }, ::showError).also { addDisposable(it) }
    }

    /**
     * Same flow as loadOperationsHistory; this service call takes no user id.
     */
    private fun loadRequestsHistory(shift: Boolean = false) {
        requestsHistoryDisposable?.dispose()
        requestsHistoryDisposable = restApi.historyService
                .getPayItHistory(createRequestsRequest())
                .doOnSuccess { requests ->
                    saveRequests(requests)
                }
                .applySchedulers()
                .subscribe({
                    applyRequests(it, shift)
                }, ::showError).also { addDisposable(it) }
    }

    /**
     * Asks for one page of up to 2000 items, from the start of the oldest known operation month up
     * to now.
     */
    private fun createOperationsRequest() = PaginationRequest(
            startDate = dateFirstOperation.startOfMonth().time.formatDateTime(),
            endDate = now().time.formatDateTime(),
            page = 1,
            pageSize = 2000
    )

    private fun createRequestsRequest() = PaginationRequest(
            startDate = dateFirstRequests.startOfMonth().time.formatDateTime(),
            endDate = now().time.formatDateTime(),
            page = 1,
            pageSize = 2000
    )

    /**
     * The response itself is not read here; its data reaches the screen through the Realm write
     * made in doOnSuccess.
     */
    private fun applyOperations(response: Response<PaginationResponse<OperationResponse>>, shift: Boolean) {
        onOperationsLoaded(shift)
    }

    private fun applyRequests(response: Response<PaginationResponse<MoneyRequestDto>>, shift: Boolean) {
        onRequestsLoaded(shift)
    }

    /**
     * Both helpers normalise the Calendar again, so callers can pass any date within the month.
     */
    private fun getMonthStartMillis(calendar: Calendar) = calendar.startOfMonth().timeInMillis

    private fun getMonthEndMillis(calendar: Calendar) = calendar.endOfMonth().timeInMillis

    private fun setSelectedMonth(calendar: Calendar) {
        selectedMonth = calendar.startOfMonth()
        updateNavigation()
    }

    /**
     * If there is no user, no registration date, or the date does not parse with this pattern,
     * dateRegistration keeps its current value.
     */
    private fun loadRegistrationDate() {
        parseDate(getUser(realm)?.client?.dateRegister, "yyyy-MM-dd HH:mm:ss.SSS Z")?.let {
            dateRegistration.time = it
            dateRegistration = dateRegistration.startOfMonth()
        }
    }

    /**
     * Reached only when operations is non-empty. requests may still be empty, hence the
     * firstOrNull calls, and each history reloads only when both of its dates were found.
     */
    private fun updateDateBounds() {
        val operationFirstDate = operations.first()?.dateAdd
        val operationLastDate = operations.last()?.dateAdd
        if (operationFirstDate != null && operationLastDate != null) {
            dateLastOperation.timeInMillis = operationFirstDate
            dateFirstOperation.timeInMillis = operationLastDate
            loadOperationsHistory()
        }

        val requestFirstDate = requests.firstOrNull()?.dateAdd
        val requestsLastDate = requests.lastOrNull()?.dateAdd
        if (requestFirstDate != null && requestsLastDate != null) {
            dateLastRequests.timeInMillis = requestFirstDate
            dateFirstRequests.timeInMillis = requestsLastDate
            loadRequestsHistory()
        }
    }

    /**
     * Positions the screen on the tapped item's month. The view gets a count of 1 when that month
     * or the month before it is the oldest month, otherwise 2. Example: oldest month January; an
     * item in February gives 1 and an item in April gives 2.
     */
    fun onOperationSelected(position: Int) {
        if (operations.size > position) {
            operations[position]?.dateAdd?.let {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = it
                setSelectedMonth(calendar)
                val previousMonth = calendar.minusOneMonth()
                if (previousMonth.isSameMonth(dateFirstOperation) ||
                    calendar.isSameMonth(dateFirstOperation)) {
                    view.setCount(1)
                } else {
                    view.setCount(2)
                }
            }
        }
    }

    /**
     * The tab must be switched first, because focusSelectedOperations and updateNavigation both
     * branch on selectedTab.
     */
    fun showOperations() {
        selectedTab = HistoryView.Tab.OPERATIONS
        view.selectTab(selectedTab)
        focusSelectedOperations()
        loadOperationsHistory()
        updateNavigation()
    }

    /**
     * Passes shift as true, so the reload keeps the current month and re-points the view at its
     * first item instead of jumping to the newest month.
     */
    fun refresh() {
        when (selectedTab) {
            HistoryView.Tab.OPERATIONS -> loadOperationsHistory(true)
            HistoryView.Tab.REQUESTS -> loadRequestsHistory(true)
        }
    }

    /**
     * Same rule as onOperationSelected, checked against the oldest request month.
     */
    fun onRequestSelected(position: Int) {
        if (requests.size > position) {
            requests[position]?.dateAdd?.let {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = it
                setSelectedMonth(calendar)
                val previousMonth = calendar.minusOneMonth()
                if (previousMonth.isSameMonth(dateFirstRequests) ||
                    calendar.isSameMonth(dateFirstRequests)) {
                    view.setCount(1)
                } else {
                    view.setCount(2)
                }
            }
        }
    }

    /**
     * Same ordering as showOperations, for the requests tab.
     */
    fun showRequests() {
        selectedTab = HistoryView.Tab.REQUESTS
        view.selectTab(selectedTab)
        focusSelectedOperations()
        loadRequestsHistory()
        updateNavigation()
    }

    /**
     * Looks one month later than selectedMonth, while selectedMonth is before the newest date
     * minus one month. An empty month advances selectedMonth and recurses. Example: newest June
     * 10, selected March 1: April is queried; if empty, selected becomes April, and April 1 is
     * still before May 10, so May is queried.
     */
    fun previousMonth() {
        when (selectedTab) {
            HistoryView.Tab.OPERATIONS -> {
                if (selectedMonth.startOfMonth()
                                .compareTo(dateLastOperation.minusOneMonth()) < 0) {
                    val selectedOperations = getOperationsForPeriod(
                            realm,
                            getMonthStartMillis(selectedMonth.plusOneMonth()),
                            getMonthEndMillis(selectedMonth.plusOneMonth())
                    )

                    if (!selectedOperations.isEmpty()) {
                        val index = operations.indexOf(selectedOperations.first())
                        view.setTabState(index, true)
                    } else {
                        selectedMonth = selectedMonth.plusOneMonth()
                        previousMonth()
                    }
                }
            }
            HistoryView.Tab.REQUESTS -> {
                if (selectedMonth.startOfMonth()
                                .compareTo(dateLastRequests.minusOneMonth()) < 0) {
                    val selectedOperations = getRequestsForPeriod(
                            realm,
                            getMonthStartMillis(selectedMonth.plusOneMonth()),
                            getMonthEndMillis(selectedMonth.plusOneMonth())
                    )

                    if (!selectedOperations.isEmpty()) {
                        val index = requests.indexOf(selectedOperations.first())
                        view.setItemState(index, true)
                    } else {
                        selectedMonth = selectedMonth.plusOneMonth()
                        previousMonth()
                    }
                }
            }
        }
    }

    /**
     * Looks one month earlier, while selectedMonth is after the oldest month. Empty months move
     * selectedMonth back and recurse until a month has items or the oldest month is reached. When
     * items are found, selectedMonth itself is not changed here.
     */
    fun nextMonth() {
        when (selectedTab) {
            HistoryView.Tab.OPERATIONS -> {
                if (selectedMonth.startOfMonth()
                                .compareTo(dateFirstOperation.startOfMonth()) > 0) {
                    val selectedOperations = getOperationsForPeriod(
                            realm,
                            getMonthStartMillis(selectedMonth.minusOneMonth()),
                            getMonthEndMillis(selectedMonth.minusOneMonth())
                    )

                    if (!selectedOperations.isEmpty()) {
                        val index = operations.indexOf(selectedOperations.first())
                        view.setTabState(index, true)
                    } else {
                        selectedMonth = selectedMonth.minusOneMonth()
                        nextMonth()
                    }
                }
            }
            HistoryView.Tab.REQUESTS -> {
                if (selectedMonth.startOfMonth()
                                .compareTo(dateFirstRequests.startOfMonth()) > 0) {
                    val selectedOperations = getRequestsForPeriod(
                            realm,
                            getMonthStartMillis(selectedMonth.minusOneMonth()),
                            getMonthEndMillis(selectedMonth.minusOneMonth())
                    )

                    if (!selectedOperations.isEmpty()) {
                        val index = requests.indexOf(selectedOperations.first())
                        view.setItemState(index, true)
                    } else {
                        selectedMonth = selectedMonth.minusOneMonth()
                        nextMonth()
                    }
                }
            }
        }
    }

    /**
     * If the selected month has items, the view is pointed at the first one. Otherwise, if the tab
     * has items at all, the screen moves to the newest month and retries. That retry recurses at
     * most once, because selectedMonth then matches the newest month.
     */
    private fun focusSelectedOperations() {
        when (selectedTab) {
            HistoryView.Tab.OPERATIONS -> {
                getOperationsForPeriod(
                        realm,
                        getMonthStartMillis(selectedMonth),
                        getMonthEndMillis(selectedMonth)
                ).let { list ->
                    if (list.isNotEmpty()) {
                        view.setTabState(operations.indexOf(list.first()), false)
                    } else if (operations.isNotEmpty() && !selectedMonth.isSameMonth(dateLastOperation)) {
                        selectedMonth = dateLastOperation.startOfMonth()
                        focusSelectedOperations()
                    }
                }
            }
            HistoryView.Tab.REQUESTS -> {
                getRequestsForPeriod(
                        realm,
                        getMonthStartMillis(selectedMonth),
                        getMonthEndMillis(selectedMonth)
                ).let {
                    if (it.isNotEmpty()) {
                        view.setItemState(requests.indexOf(it.first()), false)
                    } else if (requests.isNotEmpty() && !selectedMonth.isSameMonth(dateLastRequests)) {
                        selectedMonth = dateLastRequests.startOfMonth()
                        focusSelectedOperations()
                    }
                }
            }
        }
    }

    /**
     * These helpers run inside the network chain's doOnSuccess. Each opens its own default Realm
     * instance, which use closes afterwards, rather than using the presenter's realm.
     */
    private companion object {

        // Thirty days in milliseconds.
        const val MONTH = 1000L * 60 * 60 * 24 * 30

        private fun saveOperations(response: Response<PaginationResponse<OperationResponse>>) {
            val realm = Realm.getDefaultInstance()
            realm.use {
                // executeTransaction commits the inserts together, or cancels them all if mapping
                // throws.
                realm.executeTransaction {
                    mapOperations(response, realm, it)
                }
            }
        }

        /**
         * Writes nothing when the response, its data or its values are null. Items for which
         * fromDto returns null are dropped, and insertOrUpdate overwrites stored rows that have
         * the same primary key.
         */
        private fun mapOperations(
                response: Response<PaginationResponse<OperationResponse>>?,
                realm: Realm,
                it: Realm
        ) {
            response?.data?.values?.let { items ->
                items.mapNotNull {
                    OperationRealm.fromDto(
                            it.operation,
                            it.attributes,
                            it.systemAttributes
                    )
                }
            }?.let {
                realm.insertOrUpdate(it)
            }
        }

        private fun saveRequests(response: Response<PaginationResponse<MoneyRequestDto>>) {
            val realm = Realm.getDefaultInstance()
            realm.use {
                realm.executeTransaction {
                    mapRequests(response, realm, it)
                }
            }
        }

        /**
         * Same mapping rules as mapOperations, applied to money request DTOs.
         */
        private fun mapRequests(
                response: Response<PaginationResponse<MoneyRequestDto>>?,
                realm: Realm,
                it: Realm
        ) {
            response?.data?.values?.let { items ->
                items.mapNotNull { MoneyRequestRealm.fromDto(it) }
            }?.let {
                realm.insertOrUpdate(it)
            }
        }
    }
}
