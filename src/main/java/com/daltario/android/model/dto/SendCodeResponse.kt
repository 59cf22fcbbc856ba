/*
 * Immutable response to a code request; only resendTime is non-nullable.
 */
package com.daltario.android.model.dto

data class SendCodeResponse(
    val id: Long?,
    val length: Int?,
    val attempts: Int?,
    val msgCode1: String?,
    val msgCode2: String?,
    val resendTime: Int
)
