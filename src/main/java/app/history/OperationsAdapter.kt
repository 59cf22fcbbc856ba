/*
 * Lists operations under sticky day headers, matching each row's operation type against the list
 * passed in at construction before binding it. setItems replaces the whole list. Items sharing a
 * day code from getItemId sit under one header, which shows the date of the item at its position.
 */
package app.history

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseInflatingAdapter
import app.sticky.StickyHeaderAdapter
import app.sticky.StickyHeaderDecoration
import com.daltario.android.model.db.OperationRealm
import com.daltario.android.model.db.references.OperationTypeRealm
import com.selfwork.android.R
import java.util.Calendar

class OperationsAdapter(private val operationTypes: List<OperationTypeRealm>, private val onClickAction: (Long) -> Unit) : BaseInflatingAdapter<OperationViewHolder>(), StickyHeaderAdapter<HeaderViewHolder> {

    private val items = mutableListOf<OperationRealm>()
    /**
     * Reused and overwritten by each getDayCodeFor call instead of creating a Calendar per item.
     */
    private val calendar = Calendar.getInstance()

    // Header id shared by all items of the same day
    private fun getDayCodeFor(time: Long?): Long {
        if (time == null) return 0L
        calendar.timeInMillis = time

        val year = calendar.get(Calendar.YEAR)
        val day = calendar.get(Calendar.DAY_OF_YEAR)

        // The day code is the calendar year times 1000 plus the day of the year, in the device's
        // default time zone.
        return year * 1000L + day
    }

    fun setItems(items: List<OperationRealm>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        val operation = items.getOrNull(position)

        // A null dateAdd is passed on as 0, so the 0L null branch of getDayCodeFor is never
        // reached from here and undated items get the epoch day's code.
        return getDayCodeFor(operation?.dateAdd ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_operation
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindHeaderViewHolder(holder: HeaderViewHolder?, position: Int) {
        // getOrNull lets a position outside the list bind the header with time 0 instead of
        // throwing.
        val operation = items.getOrNull(position)

        holder?.bindDate(operation?.dateAdd ?: 0)
    }

    override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {
        val operation = items[position]

        // This is a linear search on each bind. With no matching id, operationType is null and
        // OperationViewHolder takes its default branches.
        val operationType = operationTypes.find { it.id == operation.operationType?.id }

        holder.bind(operation, operationType, onClickAction)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        return HeaderViewHolder(inflateItem(parent, R.layout.header_item_history))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationViewHolder {
        return OperationViewHolder(inflateItem(parent, viewType))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(StickyHeaderDecoration(this))
    }
}
