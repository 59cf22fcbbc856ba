/*
 * Turns numbers and strings into display text, mostly by building a new DecimalFormat with custom
 * separator symbols on each call; no formatter is cached or shared. Grouped formats put a space
 * between thousands, the dotted ones force a point as the decimal separator, and the kopeck
 * helpers convert amounts between rubles and hundredths.
 */
package app.common

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun String.spaceOutLetters(): String {
    val value = this
    return if (value.isNotEmpty()) {
        // Inserting a space at every boundary turns "abc" into " a b c "; the substring then drops
        // only the leading space, leaving "a b c ".
        val separated = value.replace("", " ")
        separated.substring(1, separated.length)
    } else
        ""
}

private fun formatWithDotDecimal(number: Any, pattern: String) = run {
    val otherSymbols = DecimalFormatSymbols()
    otherSymbols.decimalSeparator = '.'
    otherSymbols.groupingSeparator = ','

    val formatter = DecimalFormat(pattern, otherSymbols)

    formatter.format(number)
}

private fun formatWithSpaceGrouping(number: Any, pattern: String) = run {
    val otherSymbols = DecimalFormatSymbols()
    otherSymbols.groupingSeparator = ' '

    val formatter = DecimalFormat(pattern, otherSymbols)

    formatter.format(number)
}

fun formatWithCurrency(
        number: Number,
        pattern: String = "###,###,##0.00",
        currency: String = "₽"): String {
    return "${number.formatGrouped(pattern)} $currency"
}

fun Number.formatGrouped(pattern: String = "###,###,##0.00"): String = run {
    val otherSymbols = DecimalFormatSymbols()
    // Only grouping is overridden, so the decimal separator follows the default locale; 1234567.5
    // prints as 1 234 567 followed by two decimals.
    otherSymbols.groupingSeparator = ' '

    val formatter = DecimalFormat(pattern, otherSymbols)

    formatter.format(this@formatGrouped)
}

fun String.capitalize(): String {
    return if (this.isNotEmpty())
        this.substring(0, 1).toUpperCase() + this.substring(1).toLowerCase()
    else
        ""
}

fun String.removeSpaces() = this.replace(" ", "")

fun Float.formatFloatTwoDecimals(pattern: String = "###,###.##") = run {
    val otherSymbols = DecimalFormatSymbols()
    otherSymbols.groupingSeparator = ' '

    val f = DecimalFormat(pattern, otherSymbols)
    f.minimumFractionDigits = 2
    f.format(this@formatFloatTwoDecimals)
}

fun Int.formatInt(pattern: String = "###,###") = formatWithSpaceGrouping(this, pattern)

/**
 * The default pattern has no fraction and at least two integer digits, so 5.7f gives "06".
 */
fun Float.formatFloatDotted(pattern: String = "######00") = formatWithDotDecimal(this, pattern)

fun Double.formatDoubleDotted(pattern: String = "#####0.##") = formatWithDotDecimal(this, pattern)

/**
 * Works on the decimal digits, so 0.29 gives 29 (not 28 as 0.29 * 100 would), and anything below
 * a kopeck is dropped: 12.345 gives 1234.
 */
fun Double.rublesToKopecks() = java.math.BigDecimal.valueOf(this).movePointRight(2).toLong()

fun Double.kopecksToRubles() = this / 100.0
