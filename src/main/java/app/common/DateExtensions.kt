/*
 * Extension helpers over java.util.Calendar and Date: three variants open an Android
 * DatePickerDialog set to a calendar's day and pass back the picked year, zero-based month and
 * day. Others derive new calendars, such as day, month or year boundaries and shifts of one month
 * or one week. The rest parse and format dates with SimpleDateFormat patterns. Every derived
 * calendar is a fresh Calendar.getInstance() object, so the receiver is never modified. Each parse
 * or format call builds a new SimpleDateFormat in the default locale and time zone.
 */
package app.common

import android.app.DatePickerDialog
import android.content.Context
import com.selfwork.android.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun now(): Calendar = Calendar.getInstance()

/**
 * The picker opens on calendar's date, or on today when it is null. maxDate is required, while
 * minDate defaults to 0, the epoch, so only the upper bound limits the choice unless a minimum is
 * passed.
 */
fun Context.showDatePickerWithBounds(
    calendar: Calendar? = null,
    maxDate: Long,
    minDate: Long = 0L,
    onDateSelected: (year: Int, month: Int, dayOfMonth: Int) -> Unit) {

    val today = calendar ?: Calendar.getInstance()
    val dialog = DatePickerDialog(
        this,
        { _, y, m, d -> onDateSelected(y, m, d) },
        today.get(Calendar.YEAR),
        today.get(Calendar.MONTH),
        today.get(Calendar.DAY_OF_MONTH)
    )
    dialog.datePicker.maxDate = maxDate
    dialog.datePicker.minDate = minDate
    dialog.show()

}

fun Context.showDatePicker(calendar: Calendar?, onDateSelected: (year: Int, month: Int, dayOfMonth: Int) -> Unit) {

    val today = calendar ?: Calendar.getInstance()
    val dialog = DatePickerDialog(
        this,
        { _, y, m, d -> onDateSelected(y, m, d) },
        today.get(Calendar.YEAR),
        today.get(Calendar.MONTH),
        today.get(Calendar.DAY_OF_MONTH)
    )
    dialog.show()

}

fun Context.showDatePickerWithMinMax(
    calendar: Calendar?,
    minDate: Long,
    maxDate: Long,
    onDateSelected: (year: Int, month: Int, dayOfMonth: Int) -> Unit) {

    val today = calendar ?: Calendar.getInstance()
    val dialog = DatePickerDialog(
        this,
        { _, y, m, d -> onDateSelected(y, m, d) },
        today.get(Calendar.YEAR),
        today.get(Calendar.MONTH),
        today.get(Calendar.DAY_OF_MONTH)
    )
    dialog.datePicker.minDate = minDate
    dialog.datePicker.maxDate = maxDate
    dialog.show()

}

private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS Z"

/**
 * A null date is parsed as an empty string. Any ParseException is printed and turned into null, so
 * callers see missing and malformed input the same way.
 */
fun parseDate(date: String?, format: String = DATE_FORMAT) : Date? {
    val simpleDateFormat = SimpleDateFormat(format)
    val value: Date?
    try {
        value = simpleDateFormat.parse(date.orEmpty())
    } catch (e: ParseException) {
        e.printStackTrace()
        return null
    }
    return value
}

fun Calendar.minusOneMonth(): Calendar {
    val result = Calendar.getInstance()
    result.timeInMillis = this.timeInMillis
    result.add(Calendar.MONTH, -1)
    // Reading time makes the calendar recompute its fields after add. Calendar.add clamps the day,
    // so day 31 minus one month into a 30-day month gives day 30.
    result.time
    return result
}

fun Calendar.minusOneWeek(): Calendar {
    val result = Calendar.getInstance()
    result.timeInMillis = this.timeInMillis
    // In week 1 this moves into the previous year's last week.
    result.add(Calendar.WEEK_OF_YEAR, -1)
    return result
}

fun Calendar.startOfYear(): Calendar {
    val result = Calendar.getInstance()
    // Month 0 is January. The fields are set on a fresh calendar in the default time zone, and
    // only the year is taken from the receiver.
    result.set(get(Calendar.YEAR), 0, 1, 0, 0, 0)
    result.set(Calendar.MILLISECOND, 0)
    result.time
    return result
}

fun Calendar.isSameMonth(calendar: Calendar) : Boolean {
    return calendar.get(Calendar.MONTH) == get(Calendar.MONTH)
        && calendar.get(Calendar.YEAR) == get(Calendar.YEAR)
}

fun Calendar.twoDigitYear(): Int {
    // The century is dropped without padding, so 1999 gives 99 and 2005 gives 5.
    return get(Calendar.YEAR) % 100
}

fun Calendar.endOfDay(): Calendar {
    val result = Calendar.getInstance()
    result.timeInMillis = timeInMillis
    // Milliseconds are not reset, so the result keeps the receiver's millisecond value after
    // 23:59:59.
    result.set(Calendar.HOUR_OF_DAY, 23)
    result.set(Calendar.MINUTE, 59)
    result.set(Calendar.SECOND, 59)
    return result
}

fun Calendar.startOfDay(): Calendar {
    val result = Calendar.getInstance()
    result.timeInMillis = timeInMillis
    result.set(Calendar.HOUR_OF_DAY, 0)
    result.set(Calendar.MINUTE, 0)
    result.set(Calendar.SECOND, 0)
    result.set(Calendar.MILLISECOND, 0)
    return result
}

fun Calendar.month(): Int {
    return get(Calendar.MONTH)
}

/**
 * mount is used directly as a zero-based index into the string array, and a value outside its
 * range throws.
 */
fun getMountLabel(context: Context, mount: Int): String {
    val mounts = context.resources.getStringArray(R.array.mounts)
    return mounts[mount]
}

fun Calendar.year(): Int {
    return get(Calendar.YEAR)
}

private const val defaultDateFormat = "dd / MM / yyyy"

fun Date.formatWith(format: String = defaultDateFormat): String {
    return SimpleDateFormat(format).format(this)
}

/**
 * The comparison is against a calendar taken at call time, so an instant equal to now makes both
 * isInFuture and isInPast false.
 */
fun Calendar.isInFuture(): Boolean {
    return after(Calendar.getInstance())
}

fun Calendar.isInPast(): Boolean {
    return before(Calendar.getInstance())
}

fun Date.formatDateTime(format: String = DATE_FORMAT): String {
    return SimpleDateFormat(format).format(this)
}

fun Date.formatDateOnly(format: String = "yyyy-MM-dd"): String {
    return SimpleDateFormat(format).format(this)
}

fun Date.formatTimeOnly(format: String = "HH:mm:ss"): String {
    return SimpleDateFormat(format).format(this)
}

fun Date.formatShortDateTime(): String {
    return SimpleDateFormat("dd.MM (HH:mm)").format(this)
}

fun Date.formatDateTimeWithYear(): String {
    return SimpleDateFormat("dd.MM.yyyy (HH:mm)").format(this)
}

fun Date.formatYear(): String {
    return SimpleDateFormat("yyyy").format(this)
}

fun Calendar.endOfMonth(): Calendar {
    val result = Calendar.getInstance()
    result.timeInMillis = timeInMillis
    // The last day comes from the receiver's own month, for example 29 in a leap-year February.
    // Milliseconds keep the receiver's value.
    result.set(Calendar.DAY_OF_MONTH, this.getActualMaximum(Calendar.DAY_OF_MONTH))
    result.set(Calendar.HOUR_OF_DAY, 23)
    result.set(Calendar.MINUTE, 59)
    result.set(Calendar.SECOND, 59)
    result.time
    return result
}

fun Calendar.startOfMonth(): Calendar {
    val result = Calendar.getInstance()
    result.set(get(Calendar.YEAR), get(Calendar.MONTH), 1, 0, 0, 0)
    result.set(Calendar.MILLISECOND, 0)
    result.time
    return result
}

fun Calendar.plusOneMonth(): Calendar {
    val result = Calendar.getInstance()
    result.timeInMillis = this.timeInMillis
    // Day clamping works as in minusOneMonth: day 31 moved into a 30-day month becomes day 30.
    result.add(Calendar.MONTH, 1)
    result.time
    return result
}
