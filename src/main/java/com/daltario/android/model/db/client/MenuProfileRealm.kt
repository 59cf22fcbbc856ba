/*
 * Stores a menu profile's id as a Realm object that fromDto builds from a MenuProfileDto.
 */
package com.daltario.android.model.db.client

import com.daltario.android.model.dto.client.MenuProfileDto
import io.realm.RealmObject

open class MenuProfileRealm(): RealmObject() {

    open var id: Int = 0

    companion object {
        fun fromDto(dto: MenuProfileDto?): MenuProfileRealm? {
            if (dto == null) {
                return null
            }
            return MenuProfileRealm().also {  realm ->
                realm.id = dto.id ?: -1
            }
        }
    }

}
