/*
 * Maps a nullable PartnershipRequestDto to a Realm object holding the request id and its partner,
 * returning null for a null dto.
 */
package com.daltario.android.model.db

import com.daltario.android.model.dto.PartnershipRequestDto

import io.realm.RealmObject

open class PartnershipRequestRealm: RealmObject() {
    var id: Long = -1
    var partner: PartnerRealm? = null

    companion object {
        fun fromDto(dto: PartnershipRequestDto?) = dto?.let {
            PartnershipRequestRealm().apply {
                id = it.id ?: -1
                partner = PartnerRealm.fromDto(it.partner)
            }
        }
    }
}
