/*
 * Holds one named attribute of an operation as a Realm object, with title, value, original value
 * and view kept as nullable strings. fromDto copies every field of an OperationAttributeDto into a
 * new instance.
 */
package com.daltario.android.model.db

import com.daltario.android.model.dto.OperationAttributeDto
import io.realm.RealmObject

open class OperationAttributeRealm: RealmObject() {
    var id: Long

    var name: String? = null

    var operation: Long = 0

    var originalValue: String? = null

    var title: String? = null

    var value: String? = null

    var view: String? = null

    companion object {
        const val SZ_ACCOUNT = "cs.number"
        const val ACCOUNT = "id1"
        const val RECEIPT_COMMENT = "sk.receipt.comment"
        const val TRANSFER_COMMENT = "sk.transfer.comment"
        const val MASKED_PAN = "sk.receipt.masked_pan"

        /**
         * A null dto gives null, so OperationRealm.fromDto can drop such entries with mapNotNull.
         */
        fun fromDto(dto: OperationAttributeDto?): OperationAttributeRealm? {
            if (dto == null) return null
            val result = OperationAttributeRealm()
            result.id = dto.id
            result.name = dto.name
            result.operation = dto.operation
            result.originalValue = dto.originalValue
            result.title = dto.title
            result.value = dto.value
            result.view = dto.view

            return result
        }
    }

    /**
     * id has no initializer, so this block must assign it; it stays -1 until fromDto overwrites it
     * with dto.id.
     */
    init {
        id = -1
    }
}
