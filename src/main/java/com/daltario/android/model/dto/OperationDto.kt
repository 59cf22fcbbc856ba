/*
 * Holds one operation as immutable values: dates kept as plain unparsed strings, integer amounts
 * and states, nested IdDto references, and separate attributes and systemAttributes lists of
 * OperationAttributeDto. As a data class, equals and copy cover every constructor field, including
 * both lists.
 */
package com.daltario.android.model.dto

/**
 * Only id, currencyDigitalCode, operationNumber, state, subState, sumComm, sumIn and sumOut are
 * non-nullable, so every other field, the lists included, must be null-checked before use.
 */
data class OperationDto(
    val id: Long,
    val account: String?,
    val cashSourceCode: String?,
    val cashSourceName: String?,
    val checkNumber: String?,
    val clientLogin: String?,
    val currencyCode: String?,
    val currencyDigitalCode: Int,
    val currencyName: String?,
    val currencySign: String?,
    val currencySmallName: String?,
    val dateAdd: String?,
    val dateChange: String?,
    val dateUpdate: String?,
    val dateWriteoff: String?,
    val ip: String?,
    val operationNumber: Int,
    val serviceFullName: String?,
    val serviceImage: String?,
    val serviceName: String?,
    val state: Int,
    val subState: Int,
    val sumComm: Int,
    val sumIn: Int,
    val sumOut: Int,
    val menuItem: IdDto?,
    val client: IdDto?,
    val operationType: IdDto?,
    val service: IdDto?,
    val currency: IdDto?,
    val cashSource: IdDto?,
    val interfaceTypeAdd: IdDto?,
    val attributes: List<OperationAttributeDto>?,
    val systemAttributes: List<OperationAttributeDto>?
)
