/*
 * Stores a partnership document reference in Realm with non-null fields: fromDto returns null for
 * a null dto, otherwise substitutes a default for each missing dto value.
 */
package com.daltario.android.model.db.references

import com.daltario.android.model.dto.references.PartnershipDocumentDto

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class PartnershipDocumentRealm() : RealmObject() {

    @PrimaryKey
    var id: Long = -1

    var companyName: String = ""
    var dateAdd: String = ""
    var checkSum: String = ""
    var documentName: String = ""
    var platform: String = ""
    var state: Int = -1

    companion object {

        fun fromDto(dto: PartnershipDocumentDto?): PartnershipDocumentRealm? {
            val realm: PartnershipDocumentRealm?
            if (dto == null) {
                realm = null
            } else {
                realm = PartnershipDocumentRealm()
                // Each Elvis default mirrors the field's declared default, -1 for id and state and
                // an empty string for text, so a null in the dto reads the same as never set.
                realm.id = dto.id ?: -1
                realm.companyName = dto.companyName ?: ""
                realm.dateAdd = dto.dateAdd ?: ""
                realm.documentName = dto.documentName ?: ""
                realm.platform = dto.platform ?: ""
                realm.state = dto.state ?: -1
                realm.state = dto.state ?: -1
                realm.checkSum = dto.checkSum ?: ""
            }
            return realm
        }

    }

}
