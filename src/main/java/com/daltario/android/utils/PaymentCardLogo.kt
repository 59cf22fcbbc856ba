/*
 * Maps a payment-system key and a logo colour variant to a drawable resource for card logos.
 */
package com.daltario.android.utils

import com.selfwork.android.R

enum class PaymentCardLogo(
    val paymentSystem: String,
    val iconRes: Int,
    val isLogoWhite: Boolean
) {
    MIR("mir", R.drawable.ic_mir, isLogoWhite = false),
    MIR_WHITE("mir", R.drawable.ic_mir_white, isLogoWhite = true),
    VISA("visa", R.drawable.ic_visa_blue, isLogoWhite = false),
    VISA_WHITE("visa", R.drawable.ic_visa_white, isLogoWhite = true),
    MASTER_CARD("mastercard", R.drawable.ic_master_card, isLogoWhite = false),
    MASTER_CARD_WHITE("mastercard", R.drawable.ic_master_card, isLogoWhite = true),
    ;

    companion object {
        /**
         * Returns the first entry whose key and isLogoWhite both match, or null if none does. For
         * example, ("visa", true) gives ic_visa_white. The key comparison is exact, so "VISA"
         * returns null.
         */
        fun findIconRes(paymentSystem: String, isLogoWhite: Boolean): Int? {
            return values().find { it.paymentSystem == paymentSystem && it.isLogoWhite == isLogoWhite }?.iconRes
        }
    }
}
