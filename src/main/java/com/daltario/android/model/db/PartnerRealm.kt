/*
 * Maps a nullable partner DTO into a Realm-persisted object. Each absent string field becomes an
 * empty string and an absent id becomes -1, so a stored record holds no nulls.
 */
package com.daltario.android.model.db

import com.daltario.android.model.dto.PartnerDto
import io.realm.RealmObject

open class PartnerRealm : RealmObject() {

    var address: String = ""
    var avatar: String = ""
    var email: String = ""
    var fullName: String = ""

    /**
     * -1 marks an id the DTO did not supply; the field has no primary-key annotation, so Realm
     * does not enforce that ids are unique.
     */
    var id: Long = -1L

    var inn: String = ""
    var name: String = ""
    var phone: String = ""
    var platform: String = ""

    companion object {

        fun fromDto(dto: PartnerDto?): PartnerRealm? {
            // A null DTO yields null rather than an object filled with defaults.
            return dto?.let { partnerDto ->
                val realm = PartnerRealm()
                realm.address = partnerDto.address ?: ""
                realm.avatar = partnerDto.avatar ?: ""
                realm.email = partnerDto.email ?: ""
                realm.fullName = partnerDto.fullName ?: ""
                realm.id = partnerDto.id ?: -1L
                realm.inn = partnerDto.inn ?: ""
                realm.name = partnerDto.name ?: ""
                realm.phone = partnerDto.phone ?: ""
                realm.platform = partnerDto.platform ?: ""
                realm
            }
        }
    }
}
