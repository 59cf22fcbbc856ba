/*
 * Converts a nullable DTO into a Realm object keyed by its string id, defaulting every missing
 * field to an empty string, false or -1. The operation time is stored twice: as the raw string and
 * as epoch milliseconds parsed from it. Service lines are converted through
 * TeldaRoServiceRealm.fromDto and appended to this object's RealmList, so the nested services are
 * kept together with their parent.
 */
package com.daltario.android.model.db

import app.common.parseDate
import com.daltario.android.model.dto.TeldaRoDto
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TeldaRoRealm : RealmObject() {

    /**
     * Realm uses this as the object's unique key; a DTO without an id is stored under the
     * empty-string fallback.
     */
    @PrimaryKey
    var id: String = ""

    var link: String = ""

    var operationTime: String = ""
    /**
     * Epoch milliseconds derived from operationTime by fromDto; it stays 0 when no parsed date is
     * available.
     */
    var operationTimeInMils: Long = 0L

    /**
     * -1 marks an amount the DTO did not supply, which keeps it distinct from a real zero amount.
     */
    var totalAmount: Long = -1L
    var tax: Long = -1L
    var canceled: Boolean = false

    var serviceName: String = ""
    /**
     * Starts empty on each new instance, and fromDto only appends to it.
     */
    var services: RealmList<TeldaRoServiceRealm> = RealmList()

    var lastName: String = ""
    var firstName: String = ""
    var middleName: String = ""
    var inn: String = ""
    var offlineTaxMode: Boolean = false
    var offlineCreated: Boolean = false
    var offlineRegistered: Boolean = false

    var customerInn: String = ""
    var customerOrganization: String = ""
    var selfRegistered: Boolean = false
    var incomeType: String = ""
    var supplierInn: String = ""

    var taxPeriod: String = ""
    var partnerName: String = ""
    var paidByPartner: Boolean = false

    var processingPlatform: String = ""
    var processingPartnerId: Long = -1L

    companion object {

        fun fromDto(dto: TeldaRoDto?): TeldaRoRealm? {
            // A null DTO yields null rather than an object filled with defaults.
            return dto?.let { paymentDto ->
                val realm = TeldaRoRealm()
                realm.id = paymentDto.id ?: ""
                realm.link = paymentDto.link ?: ""

                realm.operationTime = paymentDto.operationTime ?: ""
                // parseDate receives the raw nullable string, and a null result falls back to 0.
                // For example, a missing operationTime leaves the string field as "" and this
                // field as 0.
                realm.operationTimeInMils = parseDate(paymentDto.operationTime)?.time ?: 0L

                realm.totalAmount = paymentDto.totalAmount ?: -1L
                realm.tax = paymentDto.tax ?: -1L
                realm.canceled = paymentDto.canceled ?: false

                realm.serviceName = paymentDto.serviceName ?: ""

                // The list overload of TeldaRoServiceRealm.fromDto returns an empty list for null
                // input, so addAll always receives a non-null collection.
                realm.services.addAll(TeldaRoServiceRealm.fromDto(paymentDto.services))

                realm.lastName = paymentDto.lastName ?: ""
                realm.firstName = paymentDto.firstName ?: ""
                realm.middleName = paymentDto.middleName ?: ""
                realm.inn = paymentDto.inn ?: ""
                realm.offlineTaxMode = paymentDto.offlineTaxMode ?: false
                realm.offlineCreated = paymentDto.offlineCreated ?: false
                realm.offlineRegistered = paymentDto.offlineRegistered ?: false

                realm.customerInn = paymentDto.customerInn ?: ""
                realm.customerOrganization = paymentDto.customerOrganization ?: ""
                realm.selfRegistered = paymentDto.selfRegistered ?: false
                realm.incomeType = paymentDto.incomeType ?: ""
                realm.supplierInn = paymentDto.supplierInn ?: ""

                realm.taxPeriod = paymentDto.taxPeriod ?: ""
                realm.partnerName = paymentDto.partnerName ?: ""
                realm.paidByPartner = paymentDto.paidByPartner ?: false

                realm.processingPlatform = paymentDto.processingPlatform ?: ""
                realm.processingPartnerId = paymentDto.processingPartnerId ?: -1L

                realm
            }
        }
    }
}
