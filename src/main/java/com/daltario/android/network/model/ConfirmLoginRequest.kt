/*
 * Request body pairing a numeric client id with a PIN hash.
 */
package com.daltario.android.network.model

data class ConfirmLoginRequest constructor(val client: Long, val pinHash: String)
