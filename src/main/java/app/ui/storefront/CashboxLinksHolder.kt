/*
 * Wires four link rows in the item view so each tap asks the handler passed to bindLinks to open a
 * pair of string resources: a title and a link. Nothing is stored between binds, and each call
 * replaces the listeners on the same four views.
 */
package app.ui.storefront

import android.view.View
import app.config.ViewIds
import app.storefront.CashboxLinkHandler
import com.daltario.android.widgets.LinkTextView
import com.selfwork.android.R
import app.ui.base.BaseViewHolder

class CashboxLinksHolder(
    itemView: View,
    private val linkHandler: CashboxLinkHandler
) : BaseViewHolder(itemView) {

    /**
     * Views are looked up by id on every call, so the bound layout must contain all four ids, or
     * the call on a missing view throws.
     */
    fun bindLinks(cashboxLinkHandler: CashboxLinkHandler) {
        itemView.findViewById<LinkTextView>(ViewIds.howItWorksLink).setOnClickListener {
            cashboxLinkHandler.open(R.string.link_title_how_to_this_work, R.string.link_how_it_work)
        }

        itemView.findViewById<LinkTextView>(ViewIds.whatIsStorefrontLink).setOnClickListener {
            cashboxLinkHandler.open(R.string.link_title_wthats_storefront, R.string.link_what_is_storefront)
        }

        itemView.findViewById<LinkTextView>(ViewIds.commissionLimitsLink).setOnClickListener {
            cashboxLinkHandler.open(R.string.request_money_commission_limits, R.string.link_commission_limits)
        }

        itemView.findViewById<LinkTextView>(ViewIds.selfEmployedAcquiringLink).setOnClickListener {
            cashboxLinkHandler.open(R.string.link_title_acquiring_for_self_employed, R.string.link_self_employed_acquiring)
        }
    }

    companion object {

    }
}
