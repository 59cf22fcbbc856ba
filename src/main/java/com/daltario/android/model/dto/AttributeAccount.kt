/*
 * Plain class of attribute strings; flags is 0 when omitted, and equality is by identity.
 */
package com.daltario.android.model.dto

class AttributeAccount(
    val value: String,
    val title: String,
    val view: String,
    val name: String,
    val originalValue: String,
    val flags: Int = 0)
