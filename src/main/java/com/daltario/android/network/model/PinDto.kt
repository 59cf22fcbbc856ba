/*
 * Immutable holder of PIN data: attempt count, two ids, length, two message codes and a resend
 * time.
 */
package com.daltario.android.network.model

data class PinDto(
        val attempts: Int,
        val client: Long,
        val id: Long,
        val length: Int,
        val msgCode1: String,
        val msgCode2: String,
        val resendTime: Long
)
