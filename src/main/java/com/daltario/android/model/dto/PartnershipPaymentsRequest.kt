/*
 * Holds a string date range plus paging, defaulting to page 1 with 1000 items.
 */
package com.daltario.android.model.dto

data class PartnershipPaymentsRequest (
    val startDate: String,
    val endDate: String,
    val page: Int = 1,
    val pageSize: Int = 1000
)
