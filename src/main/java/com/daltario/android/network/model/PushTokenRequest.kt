/*
 * Immutable request body that wraps a single token string.
 */
package com.daltario.android.network.model

data class PushTokenRequest(val token: String)
