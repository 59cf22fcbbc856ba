/*
 * Integer tax amounts plus a currency; @Parcelize generates Parcelable so it can travel in Android
 * bundles.
 */
package com.daltario.android.model.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrentTaxDto(
    val bonusAmount: Int,
    val currency: String,
    val debtAmount: Int,
    val totalAmount: Int,
    val unpaidAmount: Int,
    val overpaymentAmount: Int,
    val penaltyAmount: Int
) : Parcelable
