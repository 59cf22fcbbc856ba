/*
 * Describes one document: code, numeric country, series, number, address, dates and issuer, all
 * nullable.
 */
package com.daltario.android.model.dto.identification

data class IdentificationDocumentDto(
    val code: String?,
    val country: Int?,
    val series: String?,
    val number: String?,
    val registrationAddress: String?,
    val issueDate: String?,
    val endDate: String?,
    val issuerName: String?
)
