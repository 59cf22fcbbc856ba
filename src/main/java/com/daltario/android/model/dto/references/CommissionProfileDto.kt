/*
 * Holds a commission profile's id, name, type, fixed value and numeric value.
 */
package com.daltario.android.model.dto.references

data class CommissionProfileDto(
    val id: Long,
    val fixValue: Int,
    val name: String?,
    val type: Int,
    val usePaymentSources: Boolean,
    val value: Double
)
