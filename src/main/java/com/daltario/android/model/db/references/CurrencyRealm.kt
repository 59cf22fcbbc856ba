/*
 * Converts currencies both ways between CurrencyDto and a Realm object keyed by id. The Realm
 * fields are non-null, so stored rows never hold nulls.
 */
package com.daltario.android.model.db.references

import com.daltario.android.model.dto.references.CurrencyDto
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CurrencyRealm(): RealmObject() {
    @PrimaryKey
    var id:Long = 0
    var code: String = ""
    var digitalCode:Long = 0
    var name: String = ""
    var sign: String = ""
    var smallName: String = ""
    var unitExponent: Long = 0
    var useDefault: Boolean = false

    /**
     * Passes every stored value back. A DTO field that was null when converted in therefore comes
     * back as its default rather than null.
     */
    fun toDto(): CurrencyDto {
        return CurrencyDto(
            code = code,
            digitalCode = digitalCode,
            id = id,
            name = name,
            sign = sign,
            smallName = smallName,
            unitExponent = unitExponent,
            useDefault = useDefault,
        )
    }

    companion object{
        /**
         * Each null DTO field falls back to 0, "" or false. For example, a DTO with id null and
         * code null gives id 0 and code "", so several such currencies would share primary key 0.
         */
        fun fromDto(item: CurrencyDto): CurrencyRealm {
            return CurrencyRealm().apply {
                id = item.id ?: 0
                code = item.code ?: ""
                digitalCode = item.digitalCode ?: 0
                name = item.name ?: ""
                sign = item.sign ?: ""
                smallName = item.smallName ?: ""
                unitExponent = item.unitExponent ?: 0
                useDefault = item.useDefault ?: false
            }
        }
    }
}
