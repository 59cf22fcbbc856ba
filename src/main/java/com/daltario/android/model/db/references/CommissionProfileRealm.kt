/*
 * Stores a commission profile as a Realm object keyed by id. It is built from a
 * CommissionProfileDto by copying each of its six fields inside apply.
 */
package com.daltario.android.model.db.references

import com.daltario.android.model.dto.references.CommissionProfileDto
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CommissionProfileRealm() : RealmObject() {
    @PrimaryKey
    var id: Long = -1
    var fixValue: Int = 0
    var name: String? = null
    var type: Int = 0
    var usePaymentSources: Boolean = false
    var value: Double = 0.0

    companion object {
        /**
         * A null DTO yields null rather than a profile with default values, so callers must handle
         * a missing profile themselves.
         */
        fun fromDto(item: CommissionProfileDto?): CommissionProfileRealm? {
            if (item == null) return null
            return CommissionProfileRealm().apply {
                id = item.id
                fixValue = item.fixValue
                name = item.name
                type = item.type
                usePaymentSources = item.usePaymentSources
                value = item.value
            }
        }
    }
}
