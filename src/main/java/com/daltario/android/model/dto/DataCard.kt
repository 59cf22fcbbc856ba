/*
 * Card details kept as three unvalidated strings: pan, expiry and cvc2.
 */
package com.daltario.android.model.dto

data class DataCard(
    val pan: String,
    val expiry: String,
    val cvc2: String
)
