/*
 * Converts service DTOs, one at a time or as a list, into Realm objects. A missing name defaults
 * to an empty string, and a missing amount or quantity defaults to -1.
 */
package com.daltario.android.model.db

import com.daltario.android.model.dto.TeldaRoServiceDto
import io.realm.RealmObject

open class TeldaRoServiceRealm : RealmObject() {

    var name: String = ""
    var amount: Long = -1L
    var quantity: Int = -1

    companion object {

        fun fromDto(dtos: List<TeldaRoServiceDto>?): List<TeldaRoServiceRealm> {
            val realms = arrayListOf<TeldaRoServiceRealm>()
            // A null list yields an empty result, never null.
            dtos?.forEach { realms.add(fromDto(it)) }
            return realms
        }

        fun fromDto(dto: TeldaRoServiceDto): TeldaRoServiceRealm {
            val realm = TeldaRoServiceRealm()
            realm.name = dto.name ?: ""
            realm.amount = dto.amount ?: -1L
            realm.quantity = dto.quantity ?: -1
            return realm
        }
    }
}
