/*
 * Immutable operation type record: a numeric id with nullable code and name.
 */
package com.daltario.android.model.dto.references

data class OperationTypeDto(
    val id: Long,
    val code: String?,
    val name: String?
)
