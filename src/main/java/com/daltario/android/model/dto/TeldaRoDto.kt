/*
 * Holds one record's amounts, times, names, tax flags and a nested list of service entries; as a
 * data class, its equality and copy cover every constructor field.
 */
package com.daltario.android.model.dto

/**
 * Every field is nullable, so callers must handle null before reading amounts or flags.
 */
data class TeldaRoDto(
    val id: String?,
    val link: String?,
    val operationTime: String?,
    val totalAmount: Long?,
    val tax: Long?,
    val canceled: Boolean?,
    val serviceName: String?,
    val services: List<TeldaRoServiceDto>?,
    val lastName: String?,
    val firstName: String?,
    val middleName: String?,
    val inn: String?,
    val offlineTaxMode: Boolean?,
    val offlineCreated: Boolean?,
    val offlineRegistered: Boolean?,
    val customerInn: String?,
    val customerOrganization: String?,
    val selfRegistered: Boolean?,
    val incomeType: String?,
    val supplierInn: String?,
    val taxPeriod: String?,
    val partnerName: String?,
    val paidByPartner: Boolean?,
    val processingPlatform: String?,
    val processingPartnerId: Long?
)
