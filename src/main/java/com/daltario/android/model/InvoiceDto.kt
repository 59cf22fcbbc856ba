/*
 * Serializable invoice record. payItLink is not a constructor field and is rebuilt on every read
 * from a fixed prefix, /invoice/ and the id.
 */
package com.daltario.android.model

import java.io.Serializable
import java.util.Date

data class InvoiceDto(
    val id: String,
    val requestType: String,
    val amount: Float,
    val purpose: String,
    val date: Date,
    val email: String
) : Serializable {
    val payItLink: String get() {
        return "https://pro.company.example/invoice/$id"
    }
}
