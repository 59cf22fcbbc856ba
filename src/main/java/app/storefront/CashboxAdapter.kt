/*
 * Feeds a RecyclerView from live Realm results of PayItRealm. The list is wrapped with a header
 * row at position 0, a links row at the end, and a spacer row when there is no data. Realm change
 * callbacks are shifted by one to skip the header, and the header is refreshed on each change
 * because its type depends on the count. Each storefront id keeps one item model, and modelHolders
 * maps that model to the holder now showing it. Edit, delete and expand events use that map to
 * find the row, re-notify it with EXPANSION_PAYLOAD and request scrolling through the
 * ProgressView.
 */
package app.storefront

import android.os.Handler
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltario.android.model.db.PayItRealm
import com.selfwork.android.R
import app.common.inflate
import io.realm.RealmResults
import app.adapter.RealmRecyclerAdapter
import app.ui.storefront.CashboxLinksHolder
import app.ui.storefront.CreateStorefrontHolder
import app.ui.storefront.FooterHolder
import app.ui.storefront.PlaceholderHolder
import app.ui.storefront.SpacerHolder
import app.ui.storefront.StorefrontHolder
import app.ui.storefront.StorefrontHolder.Companion.ItemModel as StorefrontListItemModel
import app.ui.base.BaseViewHolder

class CashboxAdapter(
    private val cashboxScrollHandler: ProgressView,
    private val items: RealmResults<PayItRealm>,
    private val maxStorefronts: Int,
    private val canCreate: Boolean,
    private val onCreateStorefrontActionClick: () -> Unit,
    private val storefrontHandler: StorefrontActions,
    private val cashboxLinkHandler: CashboxLinkHandler
) : RealmRecyclerAdapter<PayItRealm, BaseViewHolder>(items), StorefrontItemListener {

    /**
     * Keyed by storefront id. A model is created once per id and reused on every rebind, so its
     * state outlives recycled holders.
     */
    private var positionHolders = HashMap<Int, StorefrontListItemModel>()
    /**
     * Reverse lookup from a model to the holder that is bound to it; bindStorefront keeps each
     * holder under a single model.
     */
    private var modelHolders = HashMap<StorefrontListItemModel, StorefrontHolder>()

    /**
     * Model of the row last opened through onItemEdit; it is cleared when that row is deleted.
     */
    private var selectedModel: StorefrontListItemModel? = null


    companion object {
        /**
         * Marks a change that only concerns expansion; the payload bind overload skips the rebind
         * for it.
         */
        const val EXPANSION_PAYLOAD = "EXPANSION_PAYLOAD"
    }

    /**
     * View types are layout ids returned by getItemViewType; any other id throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        R.layout.item_cashbox_links -> CashboxLinksHolder(parent.inflate(viewType), cashboxLinkHandler)
        R.layout.item_cashbox_storefront -> StorefrontHolder(parent.inflate(viewType))
        R.layout.item_cashbox_create_new_storefront -> CreateStorefrontHolder(parent.inflate(viewType))
        R.layout.item_cashbox_limit_storefront -> FooterHolder(parent.inflate(viewType))
        R.layout.item_cashbox_blocked_creating_storefront -> PlaceholderHolder(parent.inflate(viewType))
        R.layout.item_cashbox_empty_view -> SpacerHolder(parent.inflate(viewType))
        else -> throw IllegalStateException("Wrong position")
    }


    /**
     * Four storefronts give 6 rows: header, 4 storefronts, links. No data gives 3 rows: header,
     * spacer, links.
     */
    override fun getItemCount(): Int = if (data.isNullOrEmpty()) 3 else super.getItemCount() + 2

    private fun bindStorefront(holder: StorefrontHolder, position: Int) {
        // Adapter position 1 holds the first result, so the Realm index is the position minus one.
        getItem(position-1)?.let { shop ->
            if (positionHolders[shop.id] === null) {
                positionHolders[shop.id] = StorefrontListItemModel(
                    storefrontHandler,
                    false,
                    false,
                    this
                )
            }
            positionHolders[shop.id]?.let {
                holder.bind(shop, it)
                // A recycled holder may still be mapped from an earlier storefront's model.
                // Dropping that entry keeps the holder under one model only.
                modelHolders.entries.removeAll { entry -> entry.value === holder }
                modelHolders[it] = holder
            }
        }
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is CreateStorefrontHolder -> holder.bind(items.size, onCreateStorefrontActionClick)
            is PlaceholderHolder -> holder.reset()
            is CashboxLinksHolder -> holder.bindLinks(cashboxLinkHandler)
            is StorefrontHolder -> bindStorefront(holder, position)
        }
    }

    /**
     * With maxStorefronts 5 and canCreate true, 3 items give the create row and 5 items give the
     * limit row. With canCreate false the blocked row shows at any count. With 2 items, itemCount
     * is 4, so position 3 is links and positions 1 and 2 are storefronts. With no items, position
     * 1 falls through to the empty view.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) {
        if (canCreate && items.size < maxStorefronts) R.layout.item_cashbox_create_new_storefront
        else if (canCreate && items.size >= maxStorefronts) R.layout.item_cashbox_limit_storefront
        else R.layout.item_cashbox_blocked_creating_storefront
    } else if (position == itemCount -1) R.layout.item_cashbox_links else if ((position - 1) < items.size) R.layout.item_cashbox_storefront else R.layout.item_cashbox_empty_view


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // The holder animates expansion itself, so skipping the rebind leaves that state in place.
        // Any other payload list falls through to a full bind.
        if (!payloads.contains(EXPANSION_PAYLOAD)) {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /** scrolling **/
    private fun scrollToModel(model: StorefrontListItemModel) {
        // NO_POSITION is passed on when no bound holder shows the model.
        val position = modelHolders[model]?.adapterPosition ?: RecyclerView.NO_POSITION
        // The scroll request is posted 250 ms later on a Handler for the current thread's looper.
        Handler().postDelayed({ cashboxScrollHandler.showProgress(position) }, 250L)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // If the inserted range is the whole data set, as on a first load into an empty list, the
        // spacer row must go. A full refresh then replaces the shifted insert.
        if (data?.size == itemCount) return notifyDataSetChanged()
        // Shifted by one for the header row; row 0 is then refreshed because its type depends on
        // the item count.
        super.onItemRangeInserted(positionStart + 1, itemCount)
        notifyItemChanged(0)
        updateEmptyState()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart + 1, itemCount)
        notifyItemChanged(0)
        updateEmptyState()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart + 1, itemCount)
        notifyItemChanged(0)
        updateEmptyState()
    }

    private fun updateEmptyState() {
        // When the data becomes empty, storefront rows give way to the spacer row, and a ranged
        // notify does not produce that, so everything is redrawn.
        if (data.isNullOrEmpty()) notifyDataSetChanged()
    }


    // listener
    override fun onItemEdit(storefrontListItemModel: StorefrontListItemModel) {
        // Read before selectedModel changes, so the row that was open before is refreshed as well.
        val previousHolderAdapterPosition = selectedModel?.let { modelHolders[it]?.adapterPosition }

        // закрываем предыдущую анимацию
        selectedModel?.let { modelHolders[it]?.collapse(it) }

        // открываем новую анимацию
        selectedModel = storefrontListItemModel
        modelHolders[selectedModel]?.let { holder -> notifyItemChanged(holder.adapterPosition, EXPANSION_PAYLOAD) }
        // не можем гарантировать что previousHolderAdapterPosition существует
        previousHolderAdapterPosition?.let { notifyItemChanged(it, EXPANSION_PAYLOAD) }

        storefrontListItemModel.let { scrollToModel(it) }
    }

    /**
     * Plays the close animation first, then notifies with the expansion payload so the bind
     * overload does not rebind over it.
     */
    fun toggleExpansion(model: StorefrontListItemModel) {
        modelHolders[model]?.playCloseAnimation(model)
        modelHolders[model]?.let { notifyItemChanged(it.adapterPosition, EXPANSION_PAYLOAD) }
    }

    override fun onItemDelete(storefrontListItemModel: StorefrontListItemModel) {
        // With the selection cleared, a later edit does not try to collapse the deleted row.
        if (storefrontListItemModel == selectedModel) selectedModel = null
        modelHolders[storefrontListItemModel]?.let { holder -> notifyItemChanged(holder.adapterPosition, EXPANSION_PAYLOAD) }
    }


}
