package app.common

/** The amount with grouped digits and the currency sign, as [formatWithCurrency] writes it. */
fun Number.formatWithCurrency(pattern: String = "###,###,##0.00", currency: String = "₽"): String =
    formatWithCurrency(this, pattern, currency)
