/*
 * Immutable data holder for a payment item with every property nullable, so a value missing from
 * its source stays null instead of failing construction.
 */
package com.daltario.android.model.dto

/**
 * As a data class, equality, hashCode and copy cover all twenty-three properties; dates stay plain
 * strings and amounts stay Int, so nothing is parsed here.
 */
data class PayItDto(
        val client: IdDto?,
        val currency: IdDto?,
        val dateAdd: String?,
        val dateEndPayment: String?,
        val background: String?,
        val commentary: String?,
        val id: Int?,
        val name: String?,
        val needEmail: Boolean?,
        val needFio: Boolean?,
        val needPhone: Boolean?,
        val needShowEmail: Boolean?,
        val needShowFio: Boolean?,
        val needShowPhone: Boolean?,
        val payedSum: Int?,
        val paymentsAmount: Int?,
        val service: IdDto?,
        val sum: Int?,
        val sumHint: Int?,
        val sumOutLastPayment: Int?,
        val dateSuccessLastPayment: String?,
        val type: String?,
        val uuid: String?
)
