/*
 * Reply carrying a numeric code and an optional message code.
 */
package com.daltario.android.network.model

data class DraleNorResponse(
    val code: Int,
    val msgCode: String?
)
