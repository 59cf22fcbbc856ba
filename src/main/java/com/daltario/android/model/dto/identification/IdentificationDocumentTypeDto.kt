/*
 * Carries a document type's id, name and code, any of which may be null.
 */
package com.daltario.android.model.dto.identification

data class IdentificationDocumentTypeDto(
    val id: Int?,
    val name: String?,
    val code: String?
)
