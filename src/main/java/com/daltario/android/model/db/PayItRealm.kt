/*
 * Builds a Realm-stored PayItRealm from a nullable PayItDto, returning null for a null dto. Nested
 * client, currency and service ids go through IdRealm.fromDto. Date strings are parsed with
 * parseDate and kept as Long time values. Missing scalars fall back to fixed defaults, so every
 * non-nullable field gets a value.
 */
package com.daltario.android.model.db

import com.daltario.android.model.dto.PayItDto

import app.common.parseDate

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class PayItRealm: RealmObject() {
    @PrimaryKey
    var id = -111121
    var uuid: String? = null
    var client: IdRealm? = null
    var currency: IdRealm? = null
    var dateAdd = 0L
    var dateEndPayment = 0L
    var background: String? = null
    var commentary: String? = null
    var name: String? = null
    var needEmail = false
    var needFio = false
    var needPhone = false
    var needShowEmail = false
    var needShowFio = false
    var needShowPhone = false
    var payedSum = -1
    var paymentsAmount = -1
    var service: IdRealm? = null
    var sum = -1
    var sumHint = -1
    var sumOutLastPayment = -1
    var dateSuccessLastPayment: Long? = 0
    var type: String? = null

    companion object {
        fun fromDto(dto: PayItDto?) = dto?.let {
            PayItRealm().apply {
                id = it.id ?: -111121
                client = IdRealm.fromDto(it.client)
                currency = IdRealm.fromDto(it.currency)
                // When parseDate returns null the field is stored as 0.
                dateAdd = parseDate(it.dateAdd)?.time ?: 0
                dateEndPayment = parseDate(it.dateEndPayment)?.time ?: 0
                background = it.background
                commentary = it.commentary
                name = it.name
                needEmail = it.needEmail ?: false
                needFio = it.needFio ?: false
                needPhone = it.needPhone ?: false
                needShowEmail = it.needShowEmail ?: false
                needShowFio = it.needShowFio ?: false
                needShowPhone = it.needShowPhone ?: false
                payedSum = it.payedSum ?: -1
                paymentsAmount = it.paymentsAmount ?: -1
                service = IdRealm.fromDto(it.service)
                sum = it.sum ?: -1
                sumHint = it.sumHint ?: -1
                sumOutLastPayment = it.sumOutLastPayment ?: -1
                // Unlike dateAdd and dateEndPayment, this field becomes null rather than 0 when
                // parseDate returns null, which overwrites the declared default of 0.
                dateSuccessLastPayment = parseDate(it.dateSuccessLastPayment)?.time
                type = it.type
                uuid = it.uuid
            }
        }
    }
}
