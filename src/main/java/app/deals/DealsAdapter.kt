/*
 * Recycler adapter that keeps its own list of deals and inflates every row from one layout. It
 * hands each holder the same click callback, which receives the deal id.
 */
package app.deals

import android.view.ViewGroup
import app.adapter.BaseInflatingAdapter
import com.daltario.android.model.db.DealRealm
import com.selfwork.android.R

class DealsAdapter(dealAction: (String) -> Unit) : BaseInflatingAdapter<DealViewHolder>() {
    private val dealAction = dealAction
    private var deals = arrayListOf<DealRealm>()
    /**
     * Replaces the whole list and redraws every row. Later changes to the caller's list are not
     * seen until the next call.
     */
    fun setDeals(items: List<DealRealm>) {
        deals.clear()
        deals.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = R.layout.list_item_deal

    override fun onBindViewHolder(holder: DealViewHolder, position: Int) = holder.bind(deals[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder {
        return DealViewHolder(inflateItem(parent, viewType), dealAction)
    }

    override fun getItemCount(): Int = deals.size
}
