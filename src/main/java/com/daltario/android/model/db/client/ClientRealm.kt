/*
 * Holds a client's profile as a Realm object and builds it from a ClientDto. fromDto copies the
 * dto field by field. Nested ids and client params go through their own fromDto converters.
 * Non-null string fields get an empty string when the dto has none, nullable fields keep null, and
 * the two counters fall back to zero. visitLink and fio derive display values from the stored
 * fields.
 */
package com.daltario.android.model.db.client

import com.daltario.android.model.db.IdRealm
import com.daltario.android.model.dto.client.ClientDto
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class and its properties are open and it has a no-argument constructor, which Realm needs so
 * it can create and proxy instances.
 */
open class ClientRealm() : RealmObject() {

    /**
     * Realm keeps at most one stored object per primary key value; an instance holds -1 until
     * fromDto or a caller sets it.
     */
    @PrimaryKey
    open var id: Long = -1

    /**
     * Links to other Realm objects stay null when the dto gives nothing.
     */
    open var area: IdRealm? = null
    open var clientGroup: IdRealm? = null
    open var clientLocale: IdRealm? = null
    open var clientParam: ClientParamRealm? = null
    open var dateAdd: String = ""
    open var dateRegister: String = ""
    open var dateUpdate: String = ""
    open var firstName: String = ""
    /**
     * Unlike the name fields, the birth date stays null when the dto has none rather than becoming
     * an empty string.
     */
    open var birhDate: String? = null
    open var interfaceTypeAdd: IdRealm? = null
    open var interfaceTypeRegister: IdRealm? = null
    open var interfaceTypeUpdate: IdRealm? = null
    open var ipRegister: String = ""
    open var itn: String = ""
    open var lastName: String = ""
    open var login: String = ""
    open var loginCode: String = ""
    open var loginNumber: String = ""
    open var loginType: IdRealm? = null
    open var middleName: String = ""
    open var passwordChangeDate: String = ""
    open var passwordChangedDate: String = ""
    open var randomUniqueId: String = ""
    open var timeZone: String = ""
    open var email: String? = null
    open var sex: Int = 0

    /**
     * Passport fields keep null when absent, so a missing value stays distinct from an empty one.
     */
    open var passportEndDate: String? = null
    open var passportIssueDate: String? = null
    open var passportIssuedBy: String? = null
    open var passportIssuer: String? = null
    open var passportNumber: String? = null
    open var passportSerie: String? = null

    /**
     * A nullable Boolean, so null (not stated) stays distinct from false.
     */
    open var ofertaAccepted: Boolean? = null

    /**
     * Counters start at 0, and fromDto maps a missing dto value to 0 as well.
     */
    open var partnershipReqCount: Int = 0
    open var unsignedDocsCount: Int = 0

    /**
     * Appends randomUniqueId to a fixed base; with an empty id the result ends at the base path.
     */
    fun visitLink(): String = "https://profile.example/to/$randomUniqueId"

    /** First, last and middle name, the blank ones left out, as a storefront's fio is sent. */
    fun fio(): String = listOf(firstName, lastName, middleName).filter { it.isNotBlank() }.joinToString(" ")

    companion object {
        // Returns null for a null dto, otherwise a new unmanaged object that is not yet written to
        // any Realm.
        fun fromDto(dto: ClientDto?): ClientRealm? {
            if (dto == null) {
                return null
            }
            return ClientRealm().also {  realm ->
                realm.id = dto.id
                realm.area = IdRealm.fromDto(dto.area)
                realm.clientGroup = IdRealm.fromDto(dto.clientGroup)
                realm.clientLocale = IdRealm.fromDto(dto.clientLocale)
                realm.clientParam = ClientParamRealm.fromDto(dto.clientParam)
                // orEmpty turns a null dto string into "", so the non-null fields always get a
                // value.
                realm.dateAdd = dto.dateAdd.orEmpty()
                realm.dateRegister = dto.dateRegister.orEmpty()
                realm.dateUpdate = dto.dateUpdate.orEmpty()
                realm.firstName = dto.firstName.orEmpty()
                realm.birhDate = dto.birthDate
                realm.interfaceTypeAdd = IdRealm.fromDto(dto.interfaceTypeAdd)
                realm.interfaceTypeRegister = IdRealm.fromDto(dto.interfaceTypeRegister)
                realm.interfaceTypeUpdate = IdRealm.fromDto(dto.interfaceTypeUpdate)
                realm.ipRegister = dto.ipRegister.orEmpty()
                realm.itn = dto.itn.orEmpty()
                realm.lastName = dto.lastName.orEmpty()
                realm.login = dto.login.orEmpty()
                realm.loginCode = dto.loginCode.orEmpty()
                realm.loginNumber = dto.loginNumber.orEmpty()
                realm.loginType = IdRealm.fromDto(dto.loginType)
                realm.middleName = dto.middleName.orEmpty()
                realm.passwordChangeDate = dto.passwordChangeDate.orEmpty()
                realm.passwordChangedDate = dto.passwordChangedDate.orEmpty()
                realm.randomUniqueId = dto.randomUniqueId.orEmpty()
                realm.timeZone = dto.timeZone.orEmpty()
                realm.email = dto.email
                realm.sex = dto.sex

                realm.passportEndDate = dto.passportEndDate
                realm.passportIssueDate = dto.passportIssueDate
                realm.passportIssuedBy = dto.passportIssuedBy
                realm.passportIssuer = dto.passportIssuer
                realm.passportNumber = dto.passportNumber
                realm.passportSerie = dto.passportSerie

                realm.ofertaAccepted = dto.ofertaAccepted

                // Example: a dto with unsignedDocsCount null gives 0, and one with 3 gives 3.
                realm.partnershipReqCount = dto.partnershipReqCount ?: 0
                realm.unsignedDocsCount = dto.unsignedDocsCount ?: 0
            }
        }
    }

}
