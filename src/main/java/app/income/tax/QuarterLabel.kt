package app.income.tax

/** The quarter's number as written in the period label: 1 to 4 become I to IV. */
fun quarterLabel(quarter: Int): String = when (quarter) {
    1 -> "I"
    2 -> "II"
    3 -> "III"
    4 -> "IV"
    else -> quarter.toString()
}
