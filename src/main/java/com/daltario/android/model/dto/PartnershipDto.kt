/*
 * Describes one partnership with all fields nullable and both dates kept as strings.
 */
package com.daltario.android.model.dto

data class PartnershipDto(
    val endDate: String?,
    val id: Long?,
    val maskedPan: String?,
    val partner: PartnerDto?,
    val startDate: String?,
    val state: Int?
)
