/*
 * Holds customer, income type, timestamps and income deals; only totalAmount is non-nullable.
 */
package com.daltario.android.network.model

data class DraleNorDto(
    val customerInn: String?,
    val customerOrganization: String?,
    val incomeType: String?,
    val operationTime: Long?,
    val requestTime: Long?,
    val incomeDeals: List<IncomeDealDto>?,
    val totalAmount: Int
)
