/*
 * Wraps a single non-null Long id in a data class.
 */
package com.daltario.android.model.dto

data class IdDto(
    val id: Long,
)
