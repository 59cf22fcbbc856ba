package app.partnership.daterange

import app.common.formatWith
import app.common.minusOneMonth
import app.common.now
import app.common.parseDate
import app.inject.BasePresenter
import com.daltario.android.model.repos.getPartnershipsById
import java.util.Calendar

/**
 * Holds a date range for one partnership. It defaults to one month ago through now, and a positive
 * initial millis value overrides either end.
 */
class DateRangePresenter(
    private val partnershipId: Long,
    private val initialStartMillis: Long,
    private val initialEndMillis: Long
) : BasePresenter<DateRangeView>() {
    private val startAction = "action_select_date_start"
    private val endAction = "action_select_date_end"
    private var minStartMillis: Long = 0

    private var dateRangeStart: Calendar = now().minusOneMonth()
    private var dateRangeEnd: Calendar = now()

    init {
        loadPartnershipDates()
        view.showStartDate(dateRangeStart.time.formatWith("dd.MM.yyyy"))
        view.showEndDate(dateRangeEnd.time.formatWith("dd.MM.yyyy"))
    }

    private fun loadPartnershipDates() {
        val partnership = getPartnershipsById(realm, partnershipId)

        val startDate = partnership?.startDate

        if (startDate != null) {
            // An unparsable start date leaves the lower bound at 0, so the start picker gets no
            // real minimum.
            minStartMillis = parseDate(startDate)?.time ?: 0
        }

        // Если период, который отображался, будет меньше, чем начало периода дружбы,
        // тогда начало совпадает с началом дружбы
        if (dateRangeStart.timeInMillis < minStartMillis) {
            dateRangeStart.timeInMillis = minStartMillis
        }

        // Если мы получили начало периода, показываем его
        if (initialStartMillis > 0) {
            // This runs after the clamp above, so a passed start replaces the clamped value as is.
            dateRangeStart.timeInMillis = initialStartMillis
        }

        // Если мы получили конец периода, показываем его
        if (initialEndMillis > 0) {
            dateRangeEnd.timeInMillis = initialEndMillis
        }
    }

    /**
     * Применить выбранные даты
     */
    fun applyDateRange() {
        view.showDateRange(dateRangeStart.timeInMillis, dateRangeEnd.timeInMillis)
    }

    /**
     * Выбор даты конца периода
     */
    fun selectEndDate() {
        // The end may be chosen from the current range start up to today.
        view.openDatePicker(dateRangeEnd, now(), dateRangeStart.timeInMillis, endAction)
    }

    /**
     * Выбор даты начала периода
     */
    fun selectStartDate() {
        // The start may be chosen from the partnership start up to the current range end.
        view.openDatePicker(dateRangeStart, dateRangeEnd, minStartMillis, startAction)
    }

    /**
     * Выбрана дата в диалоге
     * @param year - год
     * @param month - месяц
     * @param dayOfMonth - день
     * @param action - экшен для определения, дата начала или конца периода выбирается
     */
    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int, action: String) {
        // Only the date fields are replaced, so the time of day stays the current time. The month
        // is zero-based, as in Calendar.MONTH.
        val calendar = now()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

        // An unknown action is ignored.
        when (action) {
            startAction -> {
                // A new Calendar is assigned here, so the one earlier passed to openDatePicker is
                // not changed.
                dateRangeStart = calendar
                view.showStartDate(dateRangeStart.time.formatWith("dd.MM.yyyy"))
            }
            endAction -> {
                dateRangeEnd = calendar
                view.showEndDate(dateRangeEnd.time.formatWith("dd.MM.yyyy"))
            }
        }
    }
}
