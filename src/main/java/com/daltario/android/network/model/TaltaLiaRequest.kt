/*
 * Request body carrying a nullable inn, with withPermissions defaulting to true.
 */
package com.daltario.android.network.model

data class TaltaLiaRequest(
    val inn: String?,
    val withPermissions: Boolean = true
)
