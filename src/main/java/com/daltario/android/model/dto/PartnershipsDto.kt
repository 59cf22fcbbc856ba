/*
 * Groups nullable lists of partnerships and partnership requests into one object.
 */
package com.daltario.android.model.dto

data class PartnershipsDto(
    val partnerships: List<PartnershipDto>?,
    val requests: List<PartnershipRequestDto>?
)
