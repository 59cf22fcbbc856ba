/*
 * Holds one client record as a data class whose generated equals, hashCode and copy cover every
 * property. Most fields are nullable strings or IdDto references, while birthDate, id and sex are
 * non-null and must always be supplied.
 */
package com.daltario.android.model.dto.client

import com.daltario.android.model.dto.IdDto

/**
 * The suppression is keyed kotlin:S107 and covers this long constructor. ofertaAccepted,
 * partnershipReqCount and unsignedDocsCount are var, so they can change after construction, and
 * changing one also changes the instance's equals and hashCode results.
 */
@Suppress("kotlin:S107")
data class ClientDto(
        val area: IdDto?,
        val clientGroup: IdDto?,
        val clientLocale: IdDto?,
        val clientParam: ClientParamDto?,
        val dateAdd: String?,
        val dateRegister: String?,
        val dateUpdate: String?,
        val firstName: String?,
        val birthDate: String,
        val id: Long,
        val interfaceTypeAdd: IdDto?,
        val interfaceTypeRegister: IdDto?,
        val interfaceTypeUpdate: IdDto?,
        val ipRegister: String?,
        val itn: String?,
        val lastName: String?,
        val login: String?,
        val loginCode: String?,
        val loginNumber: String?,
        val loginType: IdDto?,
        val middleName: String?,
        val passwordChangeDate: String?,
        val passwordChangedDate: String?,
        val randomUniqueId: String?,
        val timeZone: String?,
        val email: String?,
        val sex: Int,
        val passportEndDate: String?,
        val passportIssueDate: String?,
        val passportIssuedBy: String?,
        val passportIssuer: String?,
        val passportNumber: String?,
        val passportSerie: String?,
        var ofertaAccepted: Boolean?,
        var partnershipReqCount: Int?,
        var unsignedDocsCount: Int?
)
