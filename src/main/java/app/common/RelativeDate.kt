/*
 * Turns epoch-millisecond timestamps into short text for the user. formatRelativeDate gives today,
 * yesterday, a day and month, or a full date. reportDaysRemaining hands either a countdown label
 * or an end-of-period message to a callback. Both read the current clock themselves and use the
 * default locale and time zone through toCalendar and formatDate.
 */
package app.common

import android.content.Context
import com.selfwork.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

private fun toCalendar(timestamp: Long): Calendar {
    val cl = Calendar.getInstance()
    cl.timeInMillis = timestamp
    return cl
}

fun formatRelativeDate(context: Context, epoch: Long?): String {

    if (epoch == null) return ""

    val now = System.currentTimeMillis()
    val today = toCalendar(now).get(Calendar.YEAR)
    val currentDayOfYear = toCalendar(now).get(Calendar.DAY_OF_YEAR)
    val epochDay = toCalendar(epoch).get(Calendar.DAY_OF_YEAR)
    val epochYear = toCalendar(epoch).get(Calendar.YEAR)
    // Only day-of-year numbers are compared here. The today, yesterday and day-and-month
    // branches also require the same year; other dates include the year.
    val diff = Math.abs(currentDayOfYear - epochDay)
    val day = formatDate("d", epoch)
    // The month name comes from the default locale, with its first letter lowercased so it fits
    // inside the phrase.
    val month = formatDate("MMMM", epoch).decapitalize()
    val year = formatDate("yyyy", epoch)
    val dateString1 = if (diff == 0 && today == epochYear) {
        context.getString(R.string.today)
    } else if (diff == 1 && today == epochYear) {
        context.getString(R.string.yesterday)
    } else if (diff in 2..365 && today == epochYear) {
        "$day $month"
    } else {
        "$day $month $year"
    }

    return dateString1

}

fun reportDaysRemaining(context: Context, epoch: Long, action: (message: String, isError: Boolean) -> Unit) {

    val now = System.currentTimeMillis()

    val c = Calendar.getInstance()
    c.timeInMillis = epoch

    // The deadline counts as the end of the epoch's day, so a timestamp at any time today stays
    // open until 23:59:59.
    val end = c.endOfDay().timeInMillis

    if (now > end) {
        val message = context.getString(R.string.money_box_message_fundraising_is_over)
        action(message, true)
    } else {

        val diff = if (now > end) now - end else end - now
        // Whole days are rounded down and one is added. With 30 hours left, toDays gives 1, so
        // days is 2 and the label comes from the 2..4 branch.
        val daysLong = TimeUnit.MILLISECONDS.toDays(diff) + 1
        val days = daysLong.toInt()

        // Each range maps to a fixed Russian label, and counts above 1095 fall through to the
        // dash.
        val value = when (days.toInt()) {

            0 -> "сегодня"
            1 -> "1 день"
            in 2..4 -> {
                "$daysLong дня"
            }
            in 5..6 -> "$daysLong дней"
            7 -> "1 неделя"
            in 8..14 -> {
                "2 недели"
            }
            in 15..21 -> "3 недели"
            in 22..30 -> "1 месяц"
            in 31..60 -> "2 месяца"
            in 61..90 -> "3 месяца"
            in 91..120 -> "4 месяца"
            in 121..150 -> "5 месяцев"
            in 151..180 -> "6 месяцев"
            in 181..210 -> "7 месяцев"
            in 211..240 -> "8 месяцев"
            in 241..270 -> "9 месяцев"
            in 271..300 -> "10 месяцев"
            in 301..330 -> "11 месяцев"
            in 331..729 -> "1 год"
            in 730..1095 -> "2 года"
            else -> "—"

        }


        action(value, false)

    }

}

private fun formatDate(format: String, epoch: Long): String {
    val dateFormat = SimpleDateFormat(format, Locale.getDefault())
    return dateFormat.format(Date(epoch))
}
