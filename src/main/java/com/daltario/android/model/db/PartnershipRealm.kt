/*
 * Converts a nullable PartnershipDto into a Realm-stored PartnershipRealm, filling each missing
 * DTO field with a default and converting the nested partner through PartnerRealm.fromDto.
 */
package com.daltario.android.model.db

import com.daltario.android.model.dto.PartnershipDto

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class PartnershipRealm: RealmObject() {
    var endDate: String = ""
    @PrimaryKey
    var id: Long = -1
    var maskedPan: String = ""
    var partner: PartnerRealm? = null
    var startDate: String = ""
    var state: Int = -1

    companion object {
        /**
         * Returns null for a null dto; otherwise missing strings become empty and a missing id or
         * state becomes -1.
         */
        fun fromDto(dto: PartnershipDto?) = dto?.let {
            PartnershipRealm().apply {
                endDate = it.endDate ?: ""
                id = it.id ?: -1
                maskedPan = it.maskedPan ?: ""
                partner = PartnerRealm.fromDto(it.partner)
                startDate = it.startDate ?: ""
                state = it.state ?: -1
            }
        }
    }
}
