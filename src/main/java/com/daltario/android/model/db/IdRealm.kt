/*
 * Stores a single Long id as a Realm primary key. fromDto copies the DTO's id into a new object
 * and returns null for a null DTO.
 */
package com.daltario.android.model.db

import com.daltario.android.model.dto.IdDto
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class IdRealm: RealmObject() {
    @PrimaryKey
    var id: Long = -111

    companion object {

        fun fromDto(dto: IdDto?): IdRealm? {
            var realm: IdRealm? = null
            if (dto != null) {
                realm = IdRealm()
                realm.id = dto.id
            }
            return realm
        }
    }
}
