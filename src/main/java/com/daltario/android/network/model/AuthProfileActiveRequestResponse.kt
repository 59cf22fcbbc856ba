/*
 * Response body holding one nullable flag, which callers must null-check.
 */
package com.daltario.android.network.model

data class AuthProfileActiveRequestResponse(val activeRequestExist: Boolean?)
