/*
 * Holds a money request or invoice in Realm form, together with the link a payer opens. fromDto
 * copies the DTO's fields and runs its three dates through parseDate into Long time values. It
 * returns null for a null DTO. payItLink has no backing field, so Realm does not store it; it is
 * rebuilt from type and uuid on every read.
 */
package com.daltario.android.model.db

import com.daltario.android.model.dto.MoneyRequestDto
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import app.common.parseDate

open class MoneyRequestRealm: RealmObject() {
    @PrimaryKey
    var id: Long = -11

    var commentary: String? = null

    var dateAdd: Long? = null

    var datePayment: Long? = null

    var dateProvideService: Long? = null

    var dealId: String? = null

    var email: String? = null

    var marketplace: Boolean = false

    var moneyRequest: Boolean = false

    var sum: Int = 0

    var type: String? = null

    var uuid: String? = null

    /**
     * Picks the invoice path only when type equals TYPE_INVOICE; TYPE_MONEY_REQUEST, null or any
     * other value gets the pay-it path, with uuid appended in both cases.
     */
    val payItLink: String get() {
        return if (type == TYPE_INVOICE) {
            "https://app.example/invoice/" + uuid
        } else {
            "https://app.example/pay-it/" + uuid
        }
    }

    companion object {
        /**
         * These are the expected values of type; payItLink compares against TYPE_INVOICE only.
         */
        const val TYPE_MONEY_REQUEST = "MONEY_REQUEST"
        const val TYPE_INVOICE = "INVOICE"

        fun fromDto(dto: MoneyRequestDto?): MoneyRequestRealm? {
            var realm: MoneyRequestRealm? = null
            if (dto != null) {
                realm = MoneyRequestRealm()
                realm.id = dto.id
                realm.commentary = dto.commentary
                val dateAdd = parseDate(dto.dateAdd)
                realm.dateAdd = dateAdd?.time
                val datePayment = parseDate(dto.datePayment)
                realm.datePayment = datePayment?.time
                // Each of the three dates is parsed on its own, so any one can be null while the
                // others are set.
                val dateProvideService = parseDate(dto.dateProvideService)
                realm.dateProvideService = dateProvideService?.time
                realm.dealId = dto.dealId
                realm.email = dto.email
                realm.marketplace = dto.marketplace
                realm.moneyRequest = dto.moneyRequest
                realm.sum = dto.sum
                realm.type = dto.type
                realm.uuid = dto.uuid
            }
            return realm
        }
    }
}
