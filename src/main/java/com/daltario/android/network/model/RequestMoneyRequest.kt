/*
 * Immutable money-request body; email and the service date default to null, and moneyRequest
 * defaults to true.
 */
package com.daltario.android.network.model

import com.daltario.android.model.dto.references.CurrencyDto

/**
 * Only email, dateProvideService and moneyRequest can be omitted; to skip email, callers must pass
 * the later parameters by name.
 */
data class RequestMoneyRequest(
        val commentary: String,
        val currency: CurrencyDto?,
        val email: String? = null,
        val sum: Long,
        val serviceId: Long,
        val dateProvideService: String? = null,
        val type: String,
        val moneyRequest: Boolean = true
)
