/*
 * View contract for picking a period: it shows the formatted start and end dates, returns the
 * chosen range in millis and opens a bounded date picker.
 */
package app.partnership.daterange

import app.mvp.base.ActionView
import java.util.Calendar

interface DateRangeView : ActionView {
    fun showStartDate(date: String)
    fun showEndDate(date: String)
    fun showDateRange(startMillis: Long, endMillis: Long)
    fun openDatePicker(
        date: Calendar,
        maxDate: Calendar,
        minMillis: Long,
        action: String
    )
}
