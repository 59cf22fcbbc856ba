/*
 * Holds one tax figure for a given month and year, with its currency.
 */
package com.daltario.android.model.dto

data class TaxDto(
        val currency: String,
        val month: Int,
        val tax: Int,
        val year: Int
)
