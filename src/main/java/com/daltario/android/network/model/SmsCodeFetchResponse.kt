/*
 * Immutable holder for an SMS code fetch; every field is non-null.
 */
package com.daltario.android.network.model

data class SmsCodeFetchResponse(
    val id: Long,
    val msgCode1: String,
    val resendTime: Long,
    val length: Int,
    val attempts: Int
)
