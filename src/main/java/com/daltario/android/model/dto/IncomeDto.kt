/*
 * Holds currency, month, year, tax and total amount; all nullable.
 */
package com.daltario.android.model.dto

data class IncomeDto(
    val currency: String?,
    val month: Int?,
    val tax: Int?,
    val totalAmount: Int?,
    val year: Int?,
)
