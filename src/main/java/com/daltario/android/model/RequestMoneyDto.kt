/*
 * Serializable money-request record. payItLink is built on each read from a fixed prefix, /pay-it/
 * and the id.
 */
package com.daltario.android.model

import java.io.Serializable

data class RequestMoneyDto(
    val id: String,
    val requestType: String,
    val amount: Float,
    val purpose: String,
    val email: String
) : Serializable {
    val payItLink: String get() {
        return "https://pro.company.example/pay-it/$id"
    }
}
