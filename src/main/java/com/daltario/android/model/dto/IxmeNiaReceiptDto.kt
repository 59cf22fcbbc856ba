/*
 * Holds one receipt record: person name parts, service name, amounts and offline flags. dateTime
 * is the only behaviour, turning the string operationTime into a Date through the shared parseDate
 * helper.
 */
package com.daltario.android.model.dto

import app.common.parseDate
import java.util.Date

/**
 * Boolean and Int fields are non-nullable, so every instance carries the canceled and offline
 * flags, tax and totalAmount, while each String field may be null; equals and copy cover all
 * fourteen properties.
 */
data class IxmeNiaReceiptDto (val canceled: Boolean,
                                val firstName: String?,
                                val id: String?,
                                val inn: String?,
                                val lastName: String?,
                                val link: String?,
                                val middleName: String?,
                                val offlineCreated: Boolean,
                                val offlineRegistered: Boolean,
                                val offlineTaxMode: Boolean,
                                val operationTime: String?,
                                val serviceName: String?,
                                val tax: Int,
                                val totalAmount: Int) {

    /**
     * operationTime may be null, yet a non-null Date is returned: a missing or malformed time
     * yields the epoch.
     */
    fun dateTime(): Date = parseDate(operationTime) ?: Date(0)
}
