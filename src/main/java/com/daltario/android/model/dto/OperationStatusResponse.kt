/*
 * Carries a deal's identifiers, pay type, and integer state and sub-state codes.
 */
package com.daltario.android.model.dto

data class OperationStatusResponse(
    val dealId: String,
    val dealIdHash: String,
    val payItType: String,
    val state: Int,
    val subState: Int
)
