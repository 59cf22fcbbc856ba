/*
 * Row with three help links. Each tap passes the handler a fixed pair of string resource ids.
 * Clicks go to the handler given to bindLinks, so it must run on every bind.
 */
package app.viewholders

import android.view.View
import app.moneybox3.MoneyBoxLinkHandler
import app.ui.base.BaseViewHolder
import com.daltario.android.widgets.LinkTextView
import com.selfwork.android.R

class CashboxLinksViewHolder(itemView: View, private val linkHandler: MoneyBoxLinkHandler) :
    BaseViewHolder(itemView) {

    companion object

    /**
     * Setting a listener replaces the previous one, so rebinding a recycled row leaves one
     * listener per link.
     */
    fun bindLinks(cashboxLinkHandler: MoneyBoxLinkHandler) = with(itemView) {
        findViewById<LinkTextView>(R.id.linkHowItWorks).setOnClickListener {
            cashboxLinkHandler.onEditRequested(
                R.string.link_title_how_to_this_work,
                R.string.link_how_it_work_moneybox
            )
        }

        findViewById<LinkTextView>(R.id.linkWhatIsMoneyBox).setOnClickListener {
            cashboxLinkHandler.onEditRequested(
                R.string.money_box_what_is_it,
                R.string.link_what_is_moneybox
            )
        }

        findViewById<LinkTextView>(R.id.linkCommissionLimits).setOnClickListener {
            cashboxLinkHandler.onEditRequested(
                R.string.request_money_commission_limits,
                R.string.link_commission_limits_moneybox
            )
        }
    }
}
