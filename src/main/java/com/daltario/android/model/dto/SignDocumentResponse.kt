/*
 * Holds a sign-document reply; every field except resendTime may be null.
 */
package com.daltario.android.model.dto

data class SignDocumentResponse (
    val id: Long?,
    val length: Int?,
    val attempts: Int?,
    val msgCode1: String?,
    val msgCode2: String?,
    val resendTime: Int
)
