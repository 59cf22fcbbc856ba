/*
 * Immutable pairing of an integer code with a message string.
 */
package com.daltario.android.network.model

data class RequestResult(
        val code: Int,
        val message: String
)
