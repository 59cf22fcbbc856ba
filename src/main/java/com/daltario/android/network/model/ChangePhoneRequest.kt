/*
 * Request body pairing a new phone with a secret key hash.
 */
package com.daltario.android.network.model

data class ChangePhoneRequest constructor(val phone: String, val secretKeyHash: String)
