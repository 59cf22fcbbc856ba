/*
 * Response carrying a status string and an inn, both non-null.
 */
package com.daltario.android.network.model

data class UpdateStatusResponse(
    val status: String,
    val inn: String
)
