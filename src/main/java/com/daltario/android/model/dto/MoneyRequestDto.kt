/*
 * Holds one money request record, keeping its three dates as unparsed nullable strings.
 */
package com.daltario.android.model.dto

/**
 * type is the only non-nullable String, so it must always be supplied; id, sum and both Boolean
 * flags are never null.
 */
data class MoneyRequestDto (val commentary: String?,
                            val dateAdd: String?,
                            val datePayment: String?,
                            val dateProvideService: String?,
                            val dealId: String?,
                            val email: String?,
                            val id: Long,
                            val marketplace: Boolean,
                            val moneyRequest: Boolean,
                            val sum: Int,
                            val type: String,
                            val uuid:String?)
