/*
 * Fills an account card from model.limit. groupCode picks the status title. Three limits are shown
 * divided by 100 and grouped with the "###,###" pattern, and monthLimit decides which withdraw
 * view is shown. Nothing is bound in the constructor, so bindAccount must run for every row.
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

class AccountBasicHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bindAccount(model: AccountTypeItem.AccountTypeCurrent) {
        itemView.run {
            // REGISTERED and EDO share the not-authorized label. Any code not listed sets an empty
            // title, which overwrites the text left from a recycled row.
            findViewById<TextView>(ViewIds.accountTitleText).text = when (model.limit.groupCode) {
                "REGISTERED" -> resources.getString(R.string.account_label_not_authorized)
                "IDENTIFIED" -> resources.getString(R.string.account_label_identified)
                "AUTHORIZED" -> resources.getString(R.string.account_label_authorized)
                "EDO" -> resources.getString(R.string.account_label_not_authorized)
                else -> ""
            }
            // Each amount is divided by 100 before formatting. For example, a balanceLimit of
            // 1500000 is passed to formatGrouped as 15000.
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
            // A monthLimit of 0 shows only the not-available notice, and 5000 shows only the limit
            // text. A negative value shows neither.
            findViewById<TextView>(ViewIds.tvWithdrawLimit).showOrSetVisibility(model.limit.monthLimit > 0)
            findViewById<TextView>(ViewIds.tvWithdrawNotAvailable).showOrSetVisibility(model.limit.monthLimit == 0)
        }
    }

    companion object

}
