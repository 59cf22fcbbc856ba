/*
 * Same shape as AccountDto, except that service is a Long and the attributes are AttributeVLDto.
 */
package com.daltario.android.model.dto

data class AccountVLDto(
    val service: Long,
    val menuItem: Long,
    val account: String,
    val attributes: List<AttributeVLDto>
)
