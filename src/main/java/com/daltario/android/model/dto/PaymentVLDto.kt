/*
 * Mutable payment holder with zero, null or empty defaults, assigned field by field after
 * construction; withoutCheck defaults to true.
 */
package com.daltario.android.model.dto

import kotlin.random.Random

class PaymentVLDto {
    var account: AccountVLDto? = null
    var cashSource: Long = 0
    var clientAccount: Long = 0
    var commissionProfile: Long = 0
    var ip: String? = null
    var maskedPan: String? = null
    var operationType: Long = 0
    var sum: SumVLDto? = null
    var systemAttributes: List<String> = ArrayList()
    /**
     * Random for each instance in 0 to 999 unless reassigned, so two instances can hold the same
     * number.
     */
    var operationNumber: Long = Random.nextLong(0, 1000)
    var withoutCheck: Boolean? = true
    var flags: Int? = 0
    var randomUniqueId: String = ""
}
