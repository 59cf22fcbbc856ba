/*
 * Stores client parameters as a Realm object whose fields are copied one to one from a
 * ClientParamDto.
 */
package com.daltario.android.model.db.client

import com.daltario.android.model.dto.client.ClientParamDto

import io.realm.RealmObject

open class ClientParamRealm : RealmObject() {

    var id: Long = -1L
    var flags: Int = 0
    var maxCountDevices: Int = 0
    var name: String? = null
    var paidSMSDefault: Int = 0
    var paidSMSPrice: Int = 0

    companion object {
        /**
         * Returns null for a null DTO; any other input yields a new instance with all six fields
         * copied over unchanged.
         */
        fun fromDto(clientParam: ClientParamDto?): ClientParamRealm? = clientParam
                ?.run {
                    ClientParamRealm().also {
                        it.id = this.id
                        it.flags = this.flags
                        it.maxCountDevices = this.maxCountDevices
                        it.name = this.name
                        it.paidSMSDefault = this.paidSMSDefault
                        it.paidSMSPrice = this.paidSMSPrice
                    }
                }
    }
}
