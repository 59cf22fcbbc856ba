/*
 * Checks number formats under the ru_RU locale, restoring the previous default after each test. It
 * covers grouped amounts with the ruble sign and conversion between rubles and kopecks.
 */
package app.common

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.Locale

class NumberFormatsTest {
    private val locale = Locale.getDefault()

    @Before
    fun russianLocale() = Locale.setDefault(Locale("ru", "RU"))

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun amountsAreGroupedBySpacesWithKopecksAndTheRubleSign() {
        assertEquals("1 234 567,50 ₽", formatWithCurrency(1234567.5))
        assertEquals("0,05 ₽", formatWithCurrency(0.05))
        assertEquals("12 345", 12345.formatInt())
        assertEquals("1234.5", 1234.5.formatDoubleDotted())
    }

    @Test
    fun rublesBecomeWholeKopecks() {
        // In double arithmetic 0.29 * 100 is 28.999999999999996 and 1.15 * 100 is
        // 114.99999999999999. These expectations therefore need the conversion to round rather
        // than cut off the fraction.
        assertEquals(29L, 0.29.rublesToKopecks())
        assertEquals(115L, 1.15.rublesToKopecks())
        assertEquals(1234L, 12.345.rublesToKopecks())
        assertEquals(12.34, 1234.0.kopecksToRubles(), 0.0)
    }
}
