/*
 * Immutable request body that carries a date range together with a page number and a page size.
 */
package com.daltario.android.network.model

data class PaginationRequest(
        val startDate: String,
        val endDate: String,
        val page: Int,
        val pageSize: Int
)
