/*
 * Holds one service reference record as immutable values. The area, providerType and serviceType
 * fields are nested IdDto references rather than plain ids, and minSum and maxSum are Long bounds
 * on the amount.
 */
package com.daltario.android.model.dto.references

import com.daltario.android.model.dto.IdDto

data class ServiceDto(
        val active: Boolean,
        val area: IdDto,
        val barcodePrefix: String,
        val code: Int,
        val currency: String,
        val flags: Int,
        val frequencyLastMonth: Int,
        val fullName: String,
        val id: Long,
        val image: String,
        val incomeCurrency: String,
        val maxSum: Long,
        val minSum: Long,
        val name: String,
        val paymentSchemaFlags: Int,
        val printName: String,
        val processingType: Int,
        val providerType: IdDto,
        val serviceType: IdDto,
        val verifyType: Int
)
