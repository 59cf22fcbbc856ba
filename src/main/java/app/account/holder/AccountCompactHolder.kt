/*
 * Binds an AccountTypeItem.Prev row with the same rules as the current-account card. groupCode
 * selects the title, the limits appear divided by 100 and grouped, and monthLimit chooses between
 * the withdraw amount and the not-available notice. No click listener is attached here.
 */
package app.account.holder

import android.view.View
import android.widget.TextView
import app.common.formatGrouped
import app.common.showOrSetVisibility
import app.config.ViewIds
import com.selfwork.android.R
import app.ui.base.BaseViewHolder
import menu.account.type.AccountTypeItem

class AccountCompactHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bindAccount(model: AccountTypeItem.Prev) {
        itemView.apply {
            // EDO reuses the not-authorized label, like REGISTERED. Unlisted codes clear the title
            // to an empty string.
            findViewById<TextView>(ViewIds.accountTitleText).text = when (model.limit.groupCode) {
                "REGISTERED" -> resources.getString(R.string.account_label_not_authorized)
                "IDENTIFIED" -> resources.getString(R.string.account_label_identified)
                "AUTHORIZED" -> resources.getString(R.string.account_label_authorized)
                "EDO" -> resources.getString(R.string.account_label_not_authorized)
                else -> ""
            }
            // Amounts are divided by 100 first, so a maxSum of 250000 is formatted as 250000 / 100
            // = 25000.
            findViewById<TextView>(ViewIds.walletCapacityText1).text = resources.getString(
                R.string.account_type_wallet_capacity,
                (model.limit.balanceLimit / 100).formatGrouped("###,###"),
            )
            findViewById<TextView>(ViewIds.monthlyLimitText).text = resources.getString(
                R.string.account_type_wallet_capacity,
                (model.limit.maxSum / 100).formatGrouped("###,###"),
            )
            findViewById<TextView>(ViewIds.tvWithdrawLimit).text = resources.getString(
                R.string.account_type_withdraw,
                (model.limit.monthLimit / 100).formatGrouped("###,###"),
            )
            // These two checks cover zero and positive limits. A negative monthLimit leaves both
            // views asked to hide.
            findViewById<TextView>(ViewIds.tvWithdrawLimit).showOrSetVisibility(model.limit.monthLimit > 0)
            findViewById<TextView>(ViewIds.tvWithdrawNotAvailable).showOrSetVisibility(model.limit.monthLimit == 0)
        }
    }

    companion object

}
