/*
 * Binds an AccountTypeItem.Available row the same way as the other account cards: the title comes
 * from groupCode, the limits are divided by 100 and grouped, and monthLimit chooses the withdraw
 * view. It additionally wires the expandable button so that a tap reports this row's groupCode
 * back through the model's listener.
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

class AccountWithdrawHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bindAccount(model: AccountTypeItem.Available) {
        itemView.apply {
            // REGISTERED and EDO both map to the not-authorized label. Unknown codes give an empty
            // title.
            findViewById<TextView>(ViewIds.accountTitleText).text = when (model.limit.groupCode) {
                "REGISTERED" -> resources.getString(R.string.account_label_not_authorized)
                "IDENTIFIED" -> resources.getString(R.string.account_label_identified)
                "AUTHORIZED" -> resources.getString(R.string.account_label_authorized)
                "EDO" -> resources.getString(R.string.account_label_not_authorized)
                else -> ""
            }
            // Values are divided by 100 before grouping. For example, a balanceLimit of 600000 is
            // formatted as 6000.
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
            // Only one view is shown for monthLimit 0 or above. A negative limit hides both.
            findViewById<TextView>(ViewIds.tvWithdrawLimit).showOrSetVisibility(model.limit.monthLimit > 0)
            findViewById<TextView>(ViewIds.tvWithdrawNotAvailable).showOrSetVisibility(model.limit.monthLimit == 0)
            // setOnClickListener replaces the listener on every bind. A recycled row therefore
            // reports the groupCode of the model it currently shows.
            findViewById<TextView>(ViewIds.expandableButton).setOnClickListener {
                model.listener(model.limit.groupCode)
            }
        }
    }

    companion object

}
