/*
 * Immutable record describing one partnership document; every field, including the id, may be
 * null.
 */
package com.daltario.android.model.dto.references

data class PartnershipDocumentDto(
    val companyName: String?,
    val dateAdd: String?,
    val documentName: String?,
    val id: Long?,
    val platform: String?,
    val state: Int?,
    val checkSum: String?
)
