/*
 * Shows a create-storefront row whose text carries the given count, and runs the supplied callback
 * when the whole row is tapped.
 */
package app.ui.storefront

import android.view.View
import android.widget.TextView
import app.config.ViewIds
import com.selfwork.android.R
import app.ui.base.BaseViewHolder

class CreateStorefrontHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * count is passed as the format argument of the pattern string.
     */
    fun bind(count: Int, onCreateActionClick: () -> Unit) {
        itemView.findViewById<TextView>(ViewIds.createStorefrontText).text =
            context.getString(R.string.btn_create_new_storefront_quantity_pattern, count)

        itemView.setOnClickListener { onCreateActionClick() }
    }

    companion object {

    }
}
