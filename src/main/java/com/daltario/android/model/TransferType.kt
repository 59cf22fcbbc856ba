/*
 * Lists the transfer destinations the app offers. Each constant carries a numeric service id plus
 * the Android string and drawable resource ids for its title, description and icon. Every constant
 * must override all four abstract properties, so adding a destination means supplying each value.
 * Callers read these values off the constant instead of switching on it.
 */
package com.daltario.android.model

import com.selfwork.android.R

enum class TransferType {
    CARD {
        override val serviceId: Int = 189
        override val titleResId: Int = R.string.transfers_transfer_type_title_card
        override val descriptionResId: Int = R.string.transfers_transfer_type_description_card
        override val iconResId: Int = R.drawable.ic_bank_card_primary
    },
    YMONEY {
        override val serviceId: Int = 190
        override val titleResId: Int = R.string.transfers_transfer_type_title_ymoney
        override val descriptionResId: Int = R.string.transfers_transfer_type_description_ymoney
        override val iconResId: Int = R.drawable.ymoney_logo
    },
    SAMOZANIT_WALLET {
        override val serviceId: Int = 196
        override val titleResId: Int = R.string.transfers_transfer_type_title_samoz
        override val descriptionResId: Int = R.string.transfers_transfer_type_description_samoz
        override val iconResId: Int = R.drawable.ic_daltario_wallet
    },
    QIWI {
        override val serviceId: Int = 208
        override val titleResId: Int = R.string.transfers_transfer_type_title_qiwi
        override val descriptionResId: Int = R.string.transfers_transfer_type_description_qiwi
        override val iconResId: Int = R.drawable.ic_logo_qiwi
    };

    /**
     * The four constants use four distinct ids, so a lookup by id matches at most one constant.
     */
    abstract val serviceId: Int
    abstract val titleResId: Int
    abstract val descriptionResId: Int
    abstract val iconResId: Int
}
