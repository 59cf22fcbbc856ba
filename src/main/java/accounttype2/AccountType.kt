/*
 * Four fixed account kinds, each pairing a backend account-type string with icon, title and
 * subtitle resource ids for the info screen. filterByAccountType picks the kinds whose string
 * matches. QUESTIONARE is the only kind mapped to "AUTHORIZED", and the other three share
 * "IDENTIFIED". So filtering by "IDENTIFIED" returns SAMOZ_OFFICE, SVYAZNOY and RUSSIAN_POST, in
 * that order.
 */
package accounttype2

import com.selfwork.android.R

enum class AccountType {
    QUESTIONARE {
        override val accountType: String
            get() = "AUTHORIZED"
        override val iconResId: Int
            get() = R.drawable.ic_account_info_questionare
        override val titleResId: Int
            get() = R.string.account_type_info_questionatre_title
        override val subTitleResId: Int
            get() = R.string.account_type_info_questionatre_sub_title
    },
    SAMOZ_OFFICE {
        override val accountType: String
            get() = "IDENTIFIED"
        override val iconResId: Int
            get() = R.drawable.ic_account_info_samoz
        override val titleResId: Int
            get() = R.string.account_type_info_samoz_office_title
        override val subTitleResId: Int
            get() = R.string.account_type_info_samoz_office_sub_title
    },
    SVYAZNOY {
        override val accountType: String
            get() = "IDENTIFIED"
        override val iconResId: Int
            get() = R.drawable.ic_account_info_svyaznoy
        override val titleResId: Int
            get() = R.string.account_type_info_svyaznoy_office_title
        override val subTitleResId: Int
            get() = R.string.account_type_info_svyaznoy_office_sub_title
    },
    RUSSIAN_POST {
        override val accountType: String
            get() = "IDENTIFIED"
        override val iconResId: Int
            get() = R.drawable.ic_account_info_russian_post
        override val titleResId: Int
            get() = R.string.account_type_info_russian_post_title
        override val subTitleResId: Int
            get() = R.string.account_type_info_russian_post_sub_title
    },
    ;

    /**
     * Not unique across entries, so it cannot be used to look up a single constant.
     */
    abstract val accountType: String
    abstract val iconResId: Int
    abstract val titleResId: Int
    abstract val subTitleResId: Int

    companion object {
        /**
         * Exact, case-sensitive comparison that keeps declaration order. For example, "AUTHORIZED"
         * gives [QUESTIONARE], and any unmatched string, including "", gives an empty list.
         */
        fun filterByAccountType(accountType: String) = values().filter { it.accountType == accountType }
    }
}
