/*
 * Wraps a single non-null PinDto under the dtoPin field.
 */
package com.daltario.android.network.model

data class LoginCodeResponse(
    val dtoPin: PinDto
)
