/*
 * Holds a list of TeldaRoRealm rows and binds each one to a TeldaRoViewHolder, passing the shared
 * click callback. Every position uses the same item layout, and that layout id also serves as the
 * view type that onCreateViewHolder inflates.
 */
package app.teldaro

import android.view.ViewGroup
import app.adapter.BaseInflatingAdapter
import app.common.inflate
import com.daltario.android.model.db.TeldaRoRealm
import com.selfwork.android.R

class TeldaRoAdapter(
    private val actionOnClick: (String) -> Unit
) : BaseInflatingAdapter<TeldaRoViewHolder>() {

    private val items = mutableListOf<TeldaRoRealm>()

    /**
     * Replaces the whole list and redraws every row; the elements are copied into the adapter's
     * own list.
     */
    fun setItems(items: List<TeldaRoRealm>) {
        this.items.clear()
        this.items += items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TeldaRoViewHolder, position: Int) {
        holder.bind(items[position], actionOnClick)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = TeldaRoViewHolder(parent.inflate(viewType))

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = R.layout.item_patner_payment

}
