/*
 * Account data: an Int service, a menu item, an account string and its AttributeAccount list.
 */
package com.daltario.android.model.dto

data class AccountDto(
    val service: Int,
    val menuItem: Long,
    val account: String,
    val attributes: List<AttributeAccount>
)
