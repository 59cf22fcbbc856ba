/*
 * Describes a cash source; only the processing payment source reference may be null.
 */
package com.daltario.android.model.dto.references

import com.daltario.android.model.dto.IdDto

data class CashSourceDto(
    val accessibleForAutopayments: Boolean,
    val blocked: Boolean,
    val code: String,
    val id: Long,
    val name: String,
    val processingPaymentSource: IdDto?
)
