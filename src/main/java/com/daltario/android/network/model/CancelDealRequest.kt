/*
 * Request body naming a deal to cancel plus a required message code.
 */
package com.daltario.android.network.model

data class CancelDealRequest(val dealId: String, val messageCode: String)
