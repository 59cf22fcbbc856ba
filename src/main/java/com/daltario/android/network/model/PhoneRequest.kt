/*
 * Immutable request body that holds only a login value.
 */
package com.daltario.android.network.model

data class PhoneRequest(val login: String)
