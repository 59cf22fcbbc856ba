/*
 * Login request holding a login and a password hash string.
 */
package com.daltario.android.network.model

data class LoginRequest(
    val login: String,
    val passwordHash: String
)
