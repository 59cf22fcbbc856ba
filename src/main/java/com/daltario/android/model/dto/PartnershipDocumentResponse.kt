/*
 * Pairs the unsignDocuments and documents lists of PartnershipDocumentDto, and neither list may be
 * null.
 */
package com.daltario.android.model.dto

import com.daltario.android.model.dto.references.PartnershipDocumentDto

data class PartnershipDocumentResponse (
    val unsignDocuments: List<PartnershipDocumentDto>,
    val documents: List<PartnershipDocumentDto>
)
