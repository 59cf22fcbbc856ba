/*
 * Request body that carries only a PIN hash to confirm a payment.
 */
package com.daltario.android.model.dto.references

data class ConfirmPaymentRequest(
    val pinHash: String
)
