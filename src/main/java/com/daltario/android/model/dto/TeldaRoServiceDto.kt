/*
 * Holds a name, a Long amount and an Int quantity, all nullable.
 */
package com.daltario.android.model.dto

data class TeldaRoServiceDto(
    val name: String?,
    val amount: Long?,
    val quantity: Int?
)
