/*
 * Stores a client's tax status as a Realm object and copies it field by field from a TaxStatusDto.
 * It also maps the raw self-employed string to one of three state constants for callers.
 */
package com.daltario.android.model.db.client

import com.daltario.android.model.dto.client.TaxStatusDto
import io.realm.RealmObject

open class TaxStatusRealm: RealmObject(){
    var clientId: Long = -1
    var dateUpdate: String? = null
    var inn: String? = null
    var selfEmployedStatus: String? = null

    /**
     * Only the exact string "YES" counts as employed. A null status gives EMPTY_STATE, and any
     * other value, such as "yes" or "NO", gives IS_NOT_EMPLOYED_STATE.
     */
    fun isSelfEmployed(): String {
        return when( selfEmployedStatus) {
            "YES" -> IS_EMPLOYED_STATE
            null -> EMPTY_STATE
            else -> IS_NOT_EMPLOYED_STATE
        }
    }

    companion object {
        /**
         * A null DTO yields null, so a missing tax status leaves the owner's taxStatus reference
         * null instead of filled with defaults.
         */
        fun fromDto(taxStatusDto: TaxStatusDto?): TaxStatusRealm? {
            if (taxStatusDto == null)
                return null
            val taxStatus = TaxStatusRealm()
            taxStatus.clientId = taxStatusDto.clientId
            taxStatus.dateUpdate = taxStatusDto.dateUpdate
            taxStatus.inn = taxStatusDto.inn
            taxStatus.selfEmployedStatus = taxStatusDto.selfEmployedStatus
            return taxStatus
        }

        const val EMPTY_STATE = "EMPTY"
        const val IS_EMPLOYED_STATE = "IS_EMPLOYED_STATE"
        const val IS_NOT_EMPLOYED_STATE = "IS_NOT_EMPLOYED_STATE"
    }
}
