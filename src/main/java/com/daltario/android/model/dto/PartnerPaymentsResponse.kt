/*
 * Holds a nullable payout count, a Long payout sum and a TeldaRoDto payout list.
 */
package com.daltario.android.model.dto

data class PartnerPaymentsResponse(
    val payoutsCount: Int?,
    val payoutsSum: Long?,
    val payouts: List<TeldaRoDto>?
)
