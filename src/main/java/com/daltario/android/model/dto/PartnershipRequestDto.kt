/*
 * Links a nullable request id to a nullable PartnerDto.
 */
package com.daltario.android.model.dto

data class PartnershipRequestDto(
    val id: Long?,
    val partner: PartnerDto?
)
