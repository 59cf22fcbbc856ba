/*
 * Sealed base for per-service transfer details, holding the service id, the amounts and an
 * optional transfer type.
 */
package com.daltario.android.model.transfers

import com.daltario.android.model.TransferType

sealed class TransferInfo(val serviceId: Int) {
    var amount = 0.0
    var totalAmount = 0.0
    var commission = 0.0
    var transferType: TransferType? = null
}
