/*
 * Holds document, company, checksum and state fields; every one is nullable.
 */
package com.daltario.android.model.dto

data class DocumentSignPushDto(
    val platform: String?,
    val documentId: Long?,
    val documentName: String?,
    val companyName: String?,
    val checkSum: String?,
    val state: Int?,
)
