/*
 * Holds a menu item reference in Realm storage: the companion's fromDto builds a new, unmanaged
 * instance from a MenuItemDto, copying scalar fields directly and converting the three nested
 * references through IdRealm.fromDto.
 */
package com.daltario.android.model.db.references

import com.daltario.android.model.db.IdRealm
import com.daltario.android.model.dto.references.MenuItemDto

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open with an empty constructor so Realm can create and subclass it.
 */
open class MenuItemRealm() : RealmObject() {

    @PrimaryKey
    var id: Long = -11L

    var name: String? = null
    var level: Int = 0
    var flags: Int = 0
    var fullOrder: String? = null
    var sortOrder: Int = 0
    var menuProfile: Int = 0
    var invitation: String? = null
    var warning: Boolean = false
    var hotKey: Boolean = false
    var menuGroup: Boolean = false
    var state: Int = 0

    var commissionProfile: IdRealm? = null
    var service: IdRealm? = null
    var operationType: IdRealm? = null
    var verify: Boolean = false

    companion object {

        /**
         * Returns null when dto is null; otherwise every field is overwritten from the dto, so the
         * declared defaults, such as the -11 id, never reach the result.
         */
        fun fromDto(dto: MenuItemDto?): MenuItemRealm? {
            val realm: MenuItemRealm?
            if (dto == null) {
                realm = null
            } else {
                realm = MenuItemRealm()
                realm.id = dto.id
                realm.name = dto.name
                realm.level = dto.level
                realm.flags = dto.flags
                realm.fullOrder = dto.fullOrder
                realm.sortOrder = dto.sortOrder
                realm.menuProfile = dto.menuProfile
                realm.invitation = dto.invitation
                realm.warning = dto.warning
                realm.hotKey = dto.hotKey
                realm.menuGroup = dto.menuGroup
                // Nested references go through IdRealm.fromDto instead of plain assignment.
                realm.commissionProfile = IdRealm.fromDto(dto.commissionProfile)
                realm.service = IdRealm.fromDto(dto.service)
                realm.operationType = IdRealm.fromDto(dto.operationType)
                realm.state = dto.state
                realm.verify = dto.verify
            }
            return realm
        }

    }

}
