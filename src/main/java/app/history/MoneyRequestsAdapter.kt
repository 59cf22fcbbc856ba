/*
 * Lists money requests under sticky day headers. setItems replaces the whole list, each row binds
 * through MoneyRequestViewHolder with the click callback, and each header shows the date of the
 * item at its position. Items under one header share the day code that getItemId returns, computed
 * with one Calendar reused across calls.
 */
package app.history

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseInflatingAdapter
import app.sticky.StickyHeaderAdapter
import app.sticky.StickyHeaderDecoration
import com.daltario.android.model.db.MoneyRequestRealm
import com.selfwork.android.R
import java.util.Calendar

class MoneyRequestsAdapter(private val onClickAction: (Long) -> Unit) : BaseInflatingAdapter<MoneyRequestViewHolder>(), StickyHeaderAdapter<HeaderViewHolder> {

    private val items = mutableListOf<MoneyRequestRealm>()
    /**
     * Overwritten by each getDayCodeFor call rather than creating a Calendar per item.
     */
    private val calendar = Calendar.getInstance()

    // Header id shared by all items of the same day
    private fun getDayCodeFor(time: Long?): Long {
        if (time == null) return 0L
        calendar.timeInMillis = time

        // DAY_OF_YEAR stays within 1 to 366, below 1000, so codes from different years never
        // collide.
        val year = calendar.get(Calendar.YEAR)
        val day = calendar.get(Calendar.DAY_OF_YEAR)

        // Year times 1000 plus day of the year, in the device's default time zone.
        return year * 1000L + day
    }

    fun setItems(items: List<MoneyRequestRealm>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        val request = items.getOrNull(position)

        // A null dateAdd becomes 0, so undated items get the epoch day's code rather than the 0L
        // null branch.
        return getDayCodeFor(request?.dateAdd ?: 0)
    }

    /**
     * The layout id doubles as the only view type, and onCreateViewHolder inflates whatever id it
     * receives.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_wallet_request
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(StickyHeaderDecoration(this))
    }

    override fun onBindHeaderViewHolder(holder: HeaderViewHolder?, position: Int) {
        val request = items.getOrNull(position)

        holder?.bindDate(request?.dateAdd ?: 0)
    }

    override fun onBindViewHolder(holder: MoneyRequestViewHolder, position: Int) {
        val request = items[position]

        holder.bind(request, onClickAction)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        return HeaderViewHolder(inflateItem(parent, R.layout.header_item_history))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoneyRequestViewHolder {
        return MoneyRequestViewHolder(inflateItem(parent, viewType))
    }

}
