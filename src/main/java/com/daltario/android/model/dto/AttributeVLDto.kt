/*
 * Attribute holding name, value and title, with private view and originalValue copied from value.
 */
package com.daltario.android.model.dto

class AttributeVLDto(
    val name: String,
    val value: String,
    val title: String
) {
    private val view = value
    private val originalValue = value
}
