/*
 * Holds the fields of a storefront request as nullable, mutable properties, with currency and
 * menu-item values nested as their own DTO types.
 */
package com.daltario.android.network.model

import com.daltario.android.model.dto.references.CurrencyDto
import com.daltario.android.model.dto.references.MenuItemDto

/**
 * Every property defaults to null, so an instance can be built with no arguments and filled in
 * later. Data-class equality and copy() cover every property, and since all are var, holders of
 * one instance see each other's changes.
 */
data class RequestStorefront (
    var avatarInBase64: String? = null,
    var background: String? = null,
    var clientEmail: String? = null,
    var commentary: String? = null,
    var currency: CurrencyDto? = null,
    var dateAdd: String? = null,
    var dateEndPayment: String? = null,
    var dateProvideService: String? = null,
    var email: String? = null,
    var fio: String? = null,
    var link: String? = null,
    var loginLastChars: String? = null,
    var marketplace: Boolean? = null,
    var menuProfile: MenuItemDto? = null,
    var name: String? = null,
    var needEmail: Boolean? = null,
    var needFio: Boolean? = null,
    var needPhone: Boolean? = null,
    var needShowEmail: Boolean? = null,
    var needShowFio: Boolean? = null,
    var needShowPhone: Boolean? = null,
    var phone: String? = null,
    var serviceId: Long? = null,
    var sum: Int? = null,
    var sumHint: Int? = null,
    var type: String? = null,
    var uuid:String? = null)
