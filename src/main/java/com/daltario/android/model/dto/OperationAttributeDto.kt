/*
 * Holds one attribute record as immutable values; OperationDto carries two lists of these.
 */
package com.daltario.android.model.dto

data class OperationAttributeDto(
    val id: Long,
    val name: String?,
    val operation: Long,
    val originalValue: String?,
    val title: String?,
    val value: String?,
    val view: String?
)
