/*
 * Response whose code, msg and msgCode all default to null, so each may be absent.
 */
package com.daltario.android.network.model

data class ValidateLinkResponse(
    val code: String? = null,
    val msg: String? = null,
    val msgCode: String? = null
)
