/*
 * Card display info; building it with all defaults gives null strings, redError true and
 * whiteLogoColor false.
 */
package com.daltario.android.model.dto

data class CardInfoDto(
    val name: String? = null,
    val nameEn: String? = null,
    val backgroundColor: String? = null,
    val redError: Boolean = true,
    val whiteLogoColor: Boolean = false,
    val logo: String? = null,
    val bankCardType: String? = null
)
