/*
 * Defines the Realm-stored form of a deal and how it is built from a DealDto. fromDto creates a
 * new unmanaged DealRealm and copies each DTO field across one-to-one, except operationTime. That
 * value goes through parseDate and is stored as the result's Long time value. A null DTO yields
 * null, so callers must handle a missing result before writing anything to Realm.
 */
package com.daltario.android.model.db

import com.daltario.android.model.dto.DealDto
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import app.common.parseDate

open class DealRealm: RealmObject() {
    /**
     * This is the Realm primary key, so it must be unique among stored DealRealm objects; fromDto
     * always overwrites the default.
     */
    @PrimaryKey
    var id: String = ""

    var firstName: String? = null

    var lastName: String? = null

    var middleName: String? = null

    var inn: String? = null

    var serviceName: String? = null

    /**
     * This is nullable because fromDto stores null whenever parseDate returns null for the DTO's
     * operation time.
     */
    var operationTime: Long? = null

    var link: String? = null

    var tax: Int = 0

    var totalAmount: Int = 0

    var offlineTaxMode: Boolean = false

    var selfRegistered: Boolean = false

    var offlineRegistered: Boolean = false

    var offlineCreated: Boolean = false

    var customerOrganization: String? = null

    var customerInn: String? = null

    var canceled: Boolean = false

    companion object {

        fun fromDto(dto: DealDto?): DealRealm? {
            var realm: DealRealm? = null
            if (dto != null) {
                realm = DealRealm()
                realm.id = dto.id
                realm.canceled = dto.canceled
                realm.firstName = dto.firstName
                realm.inn = dto.inn
                realm.lastName = dto.lastName
                realm.link = dto.link
                realm.middleName = dto.middleName
                realm.offlineCreated = dto.offlineCreated
                realm.offlineRegistered = dto.offlineRegistered
                realm.offlineTaxMode = dto.offlineTaxMode
                // This is the only field that is converted rather than copied; the parsed result
                // is reduced to its time value.
                val date = parseDate(dto.operationTime)
                realm.operationTime = date?.time
                realm.selfRegistered = dto.selfRegistered
                realm.serviceName = dto.serviceName
                realm.tax = dto.tax
                realm.totalAmount = dto.totalAmount
                realm.customerInn = dto.customerInn
                realm.customerOrganization = dto.customerOrganization
            }
            return realm
        }
    }
}
