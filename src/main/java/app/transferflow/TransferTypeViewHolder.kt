/*
 * Fills one transfer-type row with its title, description and icon resources, and makes a tap on
 * the row report that type as selected. Views are looked up again on every bind.
 */
package app.transferflow

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config.ViewIds
import app.ui.callback.TransferTypeListener
import com.daltario.android.model.TransferType
import app.ui.base.BaseViewHolder

class TransferTypeViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bind(type: TransferType, listener: TransferTypeListener?) {
        val titleView: TextView = itemView.findViewById(ViewIds.titleText)
        titleView.setText(type.titleResId)
        val descriptionView: TextView = itemView.findViewById(ViewIds.descriptionText)
        descriptionView.setText(type.descriptionResId)
        val imageView: ImageView = itemView.findViewById(ViewIds.iconImage)
        imageView.setImageResource(type.iconResId)
        // The lambda captures the type being bound and replaces any earlier handler; with a null
        // listener, taps do nothing.
        itemView.setOnClickListener { view -> listener?.onTransferTypeSelected(type) }
    }

    companion object
}
