/*
 * Holds a client's personal and passport details as one immutable value, with equality and copying
 * generated by the data class.
 */
package com.daltario.android.model.dto.client

/**
 * Only middleName may be omitted or null, while dates and sex are kept as unchecked raw String and
 * Int values.
 */
data class AuthProfileRequest(
    val firstName: String,
    val middleName: String? = null,
    val lastName: String,
    val birthDate: String,
    val sex: Int,
    val passportSerie: String,
    val passportNumber: String,
    val passportIssueDate: String,
    val passportIssuedBy: String,
    val passportIssuer: String,
    val birthPlace: String,
    val itn: String // Individual Taxpayer Number
)
