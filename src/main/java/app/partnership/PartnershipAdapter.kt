/*
 * Lists partnerships, partnership requests and an empty placeholder in a RecyclerView, picking a
 * layout per row. updatePartnerships replaces the list and records where the first and last
 * Partnership rows sit, which getItemViewType uses to give those rows top and bottom layouts.
 * onCreateViewHolder maps each layout to its holder, and onBindViewHolder passes the item and
 * click listener to that holder.
 */
package app.partnership

import android.view.ViewGroup
import app.adapter.BaseInflatingAdapter
import app.common.inflate
import app.ui.base.BaseViewHolder
import com.selfwork.android.R
import valvidex.ActiveCardViewHolder
import valvidex.BlockedCardViewHolder
import valvidex.CardViewHolder
import valvidex.ExpiredCardViewHolder
import valvidex.PartnerDetailViewHolder
import valvidex.PartnerItemViewHolder
import valvidex.PendingCardViewHolder

class PartnershipAdapter(
    private val clicksHandler: PartnershipClickListener
) : BaseInflatingAdapter<BaseViewHolder>() {

    private val items = ArrayList<PartnershipItem>()
    private var topIndex: Int = 0
    private var bottomIndex: Int = 0

    fun updatePartnerships(partnerships: ArrayList<PartnershipItem>) {
        items.clear()
        items.addAll(partnerships)
        notifyDataSetChanged()
        // Both indices are -1 when no Partnership is present; indexOf finds the same objects
        // because items holds the references copied from partnerships.
        topIndex = items.indexOf(partnerships.firstOrNull { it is PartnershipItem.Partnership })
        bottomIndex = items.indexOf(partnerships.lastOrNull { it is PartnershipItem.Partnership })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            R.layout.item_top_partner -> PendingCardViewHolder(parent.inflate(viewType))
            R.layout.item_partner -> ExpiredCardViewHolder(parent.inflate(viewType))
            R.layout.item_center_partner -> BlockedCardViewHolder(parent.inflate(viewType))
            R.layout.item_botton_partner -> ActiveCardViewHolder(parent.inflate(viewType))
            R.layout.item_request_cooperation -> PartnerDetailViewHolder(parent.inflate(viewType))
            R.layout.item_empty_view_partner -> PartnerItemViewHolder(parent.inflate(viewType))
            else -> PartnerItemViewHolder(parent.inflate(viewType))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        // Holders of neither type are not bound.
        when (holder) {
            is PartnerDetailViewHolder -> holder.bind(item, clicksHandler)
            is CardViewHolder -> holder.bind(item, clicksHandler)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int) = when {
        items[position] is PartnershipItem.Request -> R.layout.item_request_cooperation
        items[position] is PartnershipItem.Empty -> R.layout.item_empty_view_partner
        // A single Partnership makes top and bottom equal, so it gets the standalone layout.
        // Example: [Request, P, P, P] gives top 1 and bottom 3, so rows 1, 2 and 3 get top, center
        // and bottom layouts.
        topIndex == bottomIndex -> R.layout.item_partner
        position == topIndex -> R.layout.item_top_partner
        position == bottomIndex -> R.layout.item_botton_partner
        else -> R.layout.item_center_partner
    }
}
