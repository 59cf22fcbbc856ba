/*
 * Holds a person's identification data: names, birth details, passport fields, addresses, inn,
 * snils, email, phone, a list of documents and a document type. Every field is nullable, so
 * missing values stay null.
 */
package com.daltario.android.model.dto.identification

/**
 * Passport values sit here as flat fields, alongside the separate documents list whose entries
 * carry their own series and dates.
 */
data class IdentificationDataDto(
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val birthDate: String?,
    val sex: Int?,
    val passportSerie: String?,
    val passportNumber: String?,
    val passportIssueDate: String?,
    val passportEndDate: String?,
    val passportIssuedBy: String?,
    val registrationAddress: String?,
    val passportIssuer: String?,
    val birthPlace: String?,
    val residenceAddress: String?,
    val actionPinAcceptId: Long?,
    val inn: String?,
    val snils: String?,
    val email: String?,
    val phone: String?,
    val documents: List<IdentificationDocumentDto>?,
    val documentType: IdentificationDocumentTypeDto?
)
