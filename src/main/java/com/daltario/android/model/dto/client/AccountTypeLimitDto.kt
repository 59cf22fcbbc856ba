/*
 * Holds limits for one groupCode: a balance cap, min and max sums, and day, week and month limits,
 * each paired with a receipt counterpart.
 */
package com.daltario.android.model.dto.client

data class AccountTypeLimitDto (
        val groupCode: String,
        val balanceLimit: Int,
        val dayLimit: Int,
        val dayLimitReceipt: Int,
        val maxSum: Int,
        val minSum: Int,
        val monthLimit: Int,
        val monthLimitReceipt: Int,
        val weekLimit: Int,
        val weekLimitReceipt: Int
)
