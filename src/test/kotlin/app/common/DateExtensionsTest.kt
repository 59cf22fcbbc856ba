/*
 * Checks the date helpers under Robolectric. It covers parsing server timestamps and custom
 * patterns, naming recent days, dating older ones, remaining-time text, month labels, and the
 * start-of-period and week-back Calendar helpers.
 */
package app.common

import android.app.Application

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateExtensionsTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    @Test
    fun serverDatesParseWithTheirZoneAndBadOnesGiveNull() {
        // The zone offset is applied: 10:20:30 at +0300 is 07:20:30 UTC on 5 March 2021, which is
        // 1614928830 seconds after the epoch.
        val date = parseDate("2021-03-05 10:20:30.000 +0300")!!
        assertEquals(1614928830000L, date.time)
        assertEquals("05.03.2021", parseDate("05.03.2021", "dd.MM.yyyy")!!.formatWith("dd.MM.yyyy"))
        // A date without time and zone does not match the default pattern and gives null, as null
        // input does.
        assertNull(parseDate("2021-03-05"))
        assertNull(parseDate(null))
    }

    @Test
    fun recentDaysAreNamedAndOlderOnesDated() {
        val now = System.currentTimeMillis()
        assertEquals(context.getString(com.selfwork.android.R.string.today), formatRelativeDate(context, now))
        assertEquals("", formatRelativeDate(context, null))
        val yearAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        // Dates a year or more back must end with a space and their year, while now gives the
        // today string and null gives an empty string.
        assertEquals(true, formatRelativeDate(context, yearAgo.timeInMillis).endsWith(" ${yearAgo.get(Calendar.YEAR)}"))
        val older = Calendar.getInstance().apply { add(Calendar.YEAR, -1); add(Calendar.DAY_OF_YEAR, -10) }
        assertEquals(true, formatRelativeDate(context, older.timeInMillis).endsWith(" ${older.get(Calendar.YEAR)}"))
        var left = ""
        // 400 days ahead must read as one year. Index 2 gives March, so months are counted from
        // zero as in Calendar.
        reportDaysRemaining(context, System.currentTimeMillis() + 400L * 24 * 3600 * 1000) { message, _ -> left = message }
        assertEquals("1 год", left)
        assertEquals("Март", getMountLabel(context, 2))
    }

    @Test
    fun periodsStartAtMidnightOfTheirFirstDayAndAWeekBackCrossesTheYear() {
        // startOfYear, startOfMonth and startOfDay zero every field below their period.
        // minusOneWeek keeps the time of day, milliseconds included, and goes back seven days from
        // 30 to 23 December.
        val day = Calendar.getInstance().apply { set(2021, Calendar.DECEMBER, 30, 15, 20, 30); set(Calendar.MILLISECOND, 450) }
        assertEquals(
            listOf("2021-01-01 00:00:00.000", "2021-12-01 00:00:00.000", "2021-12-30 00:00:00.000", "2021-12-23 15:20:30.450"),
            listOf(day.startOfYear(), day.startOfMonth(), day.startOfDay(), day.minusOneWeek()).map { it.time.formatWith("yyyy-MM-dd HH:mm:ss.SSS") }
        )
    }
}
