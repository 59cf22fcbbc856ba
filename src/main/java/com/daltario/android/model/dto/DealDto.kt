/*
 * Holds one deal's names, flags, tax and total amount as a data class.
 */
package com.daltario.android.model.dto

/**
 * Only customerInn and customerOrganization are var; the rest is fixed at construction.
 */
data class DealDto(
    val canceled: Boolean,
    val firstName: String?,
    val id: String,
    val inn: String?,
    val lastName: String?,
    val link: String?,
    val middleName: String?,
    val offlineCreated: Boolean,
    val offlineRegistered: Boolean,
    val offlineTaxMode: Boolean,
    val operationTime: String?,
    val selfRegistered: Boolean,
    val serviceName: String?,
    val tax: Int,
    val totalAmount: Int,
    var customerInn: String?,
    var customerOrganization: String?,
)
