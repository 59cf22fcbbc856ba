/*
 * One income deal line: amount, quantity and an optional service name.
 */
package com.daltario.android.network.model

data class IncomeDealDto(
    val serviceAmount: Int,
    val serviceName: String?,
    val serviceQuantity: Int
)
