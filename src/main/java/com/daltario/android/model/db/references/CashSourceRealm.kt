/*
 * Holds a cash source as a Realm object keyed by id and fills it field by field from a
 * CashSourceDto. The nested processing payment source is converted through IdRealm.fromDto. The
 * companion also carries three string constants that no code in this class reads.
 */
package com.daltario.android.model.db.references

import com.daltario.android.model.db.IdRealm
import com.daltario.android.model.dto.references.CashSourceDto
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CashSourceRealm() : RealmObject() {
    @PrimaryKey
    var id: Long = -1
    var accessibleForAutopayments: Boolean = false
    var blocked: Boolean = false
    var code: String? = null
    var name: String? = null
    var processingPaymentSource: IdRealm? = null

    companion object {
        /**
         * Returns null for a null DTO. Otherwise it copies both flags, the code and the name
         * unchanged.
         */
        fun fromDto(cashSourceDto: CashSourceDto?): CashSourceRealm? {
            if (cashSourceDto == null) {
                return null
            }
            var cashSource = CashSourceRealm()
            cashSource.id = cashSourceDto.id
            cashSource.accessibleForAutopayments = cashSourceDto.accessibleForAutopayments
            cashSource.blocked = cashSourceDto.blocked
            cashSource.code = cashSourceDto.code
            cashSource.name = cashSourceDto.name
            cashSource.processingPaymentSource =
                IdRealm.fromDto(cashSourceDto.processingPaymentSource)
            return cashSource
        }

        const val KEEPER = "KEEPER"
        const val TERMINAL = "TERMINAL"
        const val BANK = "BANK"
    }
}
