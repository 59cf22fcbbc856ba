/*
 * Carries a single non-null pan string and nothing else.
 */
package com.daltario.android.model.dto

data class UpdatePaymentCardRequest (
    val pan: String
)
