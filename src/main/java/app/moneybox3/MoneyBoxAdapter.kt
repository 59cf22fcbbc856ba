/*
 * Lays out a money box list around Realm results. Row 0 is either a create action or a limit
 * notice, and the last row holds links. The rows in between show one money box each, or a single
 * placeholder when there is no data. Realm change callbacks are shifted by one to account for the
 * top row, and each change also rebinds row 0 so its create or limit state follows the count. Item
 * models are kept by money box id so their state survives rebinding, and the holder last bound to
 * each model is remembered so refreshItem can reach it.
 */
package app.moneybox3

import app.adapter.RealmRecyclerAdapter
import android.view.ViewGroup
import app.ui.base.BaseViewHolder
import com.daltario.android.model.db.PayItRealm
import com.selfwork.android.R
import app.common.inflate
import io.realm.RealmResults
import app.viewholders.CashboxLinksViewHolder
import app.viewholders.CreateStorefrontViewHolder
import app.viewholders.ItemViewHolder
import app.viewholders.MoneyBoxActions
import app.viewholders.MoneyBoxViewHolder
import app.viewholders.MoneyBoxViewHolder.Companion.ItemModel
import app.viewholders.PlaceholderViewHolder

class MoneyBoxAdapter(
  private val items: RealmResults<PayItRealm>,
  private val maxItems: Int,
  private val onCreateMoneyBoxActionClick: () -> Unit,
  private val moneyBoxHandler: MoneyBoxActions,
  private val moneyBoxLinkHandler: MoneyBoxLinkHandler
) : RealmRecyclerAdapter<PayItRealm, BaseViewHolder>(items) {

  /**
   * Keyed by money box id. An entry is created on first bind and never removed here, so the same
   * ItemModel is reused whenever that id is bound again.
   */
  private val itemModels = HashMap<Int, ItemModel>()
  /**
   * Maps a model to the holder it was last bound to. Binding the same model again overwrites the
   * entry.
   */
  private val holderByModel = HashMap<ItemModel, MoneyBoxViewHolder>()

  // The first adapter position is the header row, so data positions are shifted by one
  private fun bindMoneyBox(holder: MoneyBoxViewHolder, position: Int) {
    // When getItem returns null, nothing is bound and no model is created.
    getItem(position - 1)?.let {
      if (itemModels[it.id] == null) {
        itemModels[it.id] = MoneyBoxViewHolder.Companion.ItemModel(moneyBoxHandler)
      }
      itemModels[it.id]?.let { itemModel ->
        holder.bind(it, itemModel)
        holderByModel[itemModel] = holder
      }
    }
  }

  private fun updateEmptyState() {
    // Runs only when the data is empty. The placeholder is not a Realm row, so a full refresh
    // rebuilds the rows from getItemCount's fixed count of three.
    if (getData().isNullOrEmpty()) {
      notifyDataSetChanged()
    }
  }

  override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
    // Example: Realm inserting 2 rows at data index 0 becomes adapter positions 1 and 2, because
    // position 0 is the top row.
    super.onItemRangeInserted(positionStart + 1, itemCount)
    // Row 0 depends on items.size compared with maxItems, so it is rebound on every change.
    notifyItemChanged(0)
    updateEmptyState()
  }

  override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
    super.onItemRangeChanged(positionStart + 1, itemCount)
    notifyItemChanged(0)
    updateEmptyState()
  }

  override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
    super.onItemRangeRemoved(positionStart + 1, itemCount)
    notifyItemChanged(0)
    updateEmptyState()
  }

  fun refreshItem(moneyboxListItemModel: ItemModel) {
    // This has an effect only if the model was bound before. hideCollected runs on the holder
    // first, then the holder's current adapter position is redrawn.
    holderByModel[moneyboxListItemModel]?.hideCollected(moneyboxListItemModel)
    holderByModel[moneyboxListItemModel]?.let { notifyItemChanged(it.adapterPosition) }
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    // The limit and placeholder holders get no binding. The create row receives the current count,
    // and money box rows receive the unshifted position, which bindMoneyBox shifts.
    when (holder) {
      is CreateStorefrontViewHolder -> holder.bindCreateAction(items.size, onCreateMoneyBoxActionClick)
      is CashboxLinksViewHolder -> holder.bindLinks(moneyBoxLinkHandler)
      is MoneyBoxViewHolder -> {
        bindMoneyBox(holder, position)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
      when (viewType) {
        // viewType values are layout ids returned by getItemViewType, so each branch inflates the
        // layout it is matched on.
        R.layout.item_money_box ->
          MoneyBoxViewHolder(parent.inflate(viewType))
        R.layout.item_limit_cash_box ->
          ItemViewHolder(parent.inflate(viewType))
        R.layout.item_create_new_cashbox ->
          CreateStorefrontViewHolder(parent.inflate(viewType))
        R.layout.item_cashbox_empty_view ->
          PlaceholderViewHolder(parent.inflate(viewType))
        R.layout.item_money_box_links ->
          CashboxLinksViewHolder(parent.inflate(viewType), moneyBoxLinkHandler)
        else -> throw IllegalStateException("Wrong position")
      }

  override fun getItemCount(): Int {
    return when {
      // Empty data still yields three rows: the top row, the placeholder and the links row.
      // Otherwise it yields the data rows plus those two fixed rows, so 4 boxes give 6.
      getData().isNullOrEmpty() -> 3
      else -> super.getItemCount() + 2
    }
  }

  override fun getItemViewType(position: Int): Int {
    var viewType = R.layout.item_limit_cash_box
    when {
      position == 0 -> {
        viewType = when {
          // With maxItems 10, nine boxes show the create row, while ten or more show the limit
          // row.
          items.size < maxItems -> R.layout.item_create_new_cashbox
          else -> R.layout.item_limit_cash_box
        }
      }
      // The last row is always links, because this test comes before the money box test. For
      // example, with 4 boxes the itemCount is 6, so position 5 is the links row.
      position == itemCount - 1 -> viewType = R.layout.item_money_box_links
      // Example with 4 boxes: positions 1 to 4 give indices 0 to 3, all below 4, so they are money
      // box rows.
      position - 1 < items.size -> viewType = R.layout.item_money_box
      else -> {
        viewType = R.layout.item_cashbox_empty_view
      }
    }
    return viewType
  }
}
