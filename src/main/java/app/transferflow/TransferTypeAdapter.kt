/*
 * Lists the given transfer types, one row each, all using the same item layout. The listener is
 * handed to each row at bind time, so setClickListener reaches only rows bound after it is called.
 */
package app.transferflow

import android.view.ViewGroup
import app.adapter.BaseInflatingAdapter
import app.ui.callback.TransferTypeListener
import com.daltario.android.model.TransferType
import com.selfwork.android.R

class TransferTypeAdapter(private val transferTypes: Array<TransferType>) : BaseInflatingAdapter<TransferTypeViewHolder>() {
    private var clickListener: TransferTypeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferTypeViewHolder {
        return TransferTypeViewHolder(inflateItem(parent, viewType))
    }

    override fun onBindViewHolder(holder: TransferTypeViewHolder, position: Int) {
        holder.bind(transferTypes[position], clickListener)
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id serves as the view type, and onCreateViewHolder passes it on to
        // inflateItem.
        return R.layout.list_item_transfer_type
    }

    override fun getItemCount(): Int {
        return transferTypes.size
    }

    fun setClickListener(clickListener: TransferTypeListener?) {
        this.clickListener = clickListener
    }
}
