/*
 * Holds a partner's identity and contact fields, each nullable so any can be absent.
 */
package com.daltario.android.model.dto

data class PartnerDto(
    val address: String?,
    val avatar: String?,
    val email: String?,
    val fullName: String?,
    val id: Long?,
    val inn: String?,
    val name: String?,
    val phone: String?,
    val platform: String?
)
