/*
 * Mutable payment request holder whose fields start at zero, empty or null defaults and are filled
 * in by assignment after construction.
 */
package com.daltario.android.model.dto

import kotlin.random.Random

class PaymentDto {
    var account: AccountDto? = null
    var cashSource: Long = 0
    var clientAccount: Long = 0
    var commissionProfile: Long = 0
    var deviceUid: String = ""
    var flags: Long = 0
    var operationType: Long = 0
    var sum: SumDto? = null
    var systemAttributes: List<AttributePayments> = emptyList()
    var usedTemplate: Long = 0
    /**
     * Drawn anew for each instance from 0 until 1000, so the value lies between 0 and 999.
     */
    private var operationNumber: Long = Random.nextLong(0, 1000)
}
