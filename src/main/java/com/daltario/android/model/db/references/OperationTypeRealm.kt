/*
 * Stores an operation type reference in Realm, built from an OperationTypeDto by fromDto, which
 * returns null for a null dto and otherwise copies id, code and name.
 */
package com.daltario.android.model.db.references

import com.daltario.android.model.dto.references.OperationTypeDto

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class OperationTypeRealm() : RealmObject() {

    @PrimaryKey
    var id: Long = -1

    var code: String? = null
    var name: String? = null

    companion object {

        fun fromDto(dto: OperationTypeDto?): OperationTypeRealm? {
            val realm: OperationTypeRealm?
            if (dto == null) {
                realm = null
            } else {
                realm = OperationTypeRealm()
                realm.id = dto.id
                realm.code = dto.code
                realm.name = dto.name
            }
            return realm
        }

        /**
         * Compile-time constants, so each can serve as a when branch label when matching on code.
         */
        const val TYPE_TRANSFER = "TRANSFER"
        const val TYPE_PAYMENT = "PAYMENT"
        const val TYPE_RECEIPT = "RECEIPT"
        const val TYPE_TRANSFER_BY_CLOSE = "TRANSFER_BY_CLOSE"
        const val TYPE_TRANSFER_TO_ME = "TRANSFER_TO_ME"

    }

}
