/*
 * Describes a currency; every field is nullable, so any of them may be absent.
 */
package com.daltario.android.model.dto.references

data class CurrencyDto(
    val code: String?,
    val digitalCode: Long?,
    val id: Long?,
    val name: String?,
    val sign: String?,
    val smallName: String?,
    val unitExponent: Long?,
    val useDefault: Boolean?
)
