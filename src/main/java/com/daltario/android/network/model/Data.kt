/*
 * Immutable holder for a client id, its inn and self-employed status.
 */
package com.daltario.android.network.model

data class Data(
    val clientId: Int,
    val inn: String,
    val selfEmployedStatus: String
)
