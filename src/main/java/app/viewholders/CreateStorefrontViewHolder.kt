/*
 * Row for creating a storefront: it shows the count in a formatted label and runs the callback on
 * a tap anywhere on the row.
 */
package app.viewholders

import android.view.View
import android.widget.TextView
import app.ui.base.BaseViewHolder
import com.selfwork.android.R

class CreateStorefrontViewHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object

    fun bindCreateAction(numbers: Int, onCreateActionClick: () -> Unit) = with(itemView) {
        findViewById<TextView>(R.id.storefrontQuantity).text =
            this@CreateStorefrontViewHolder.context.getString(R.string.btn_create_new_storefront_quantity_pattern, numbers)

        setOnClickListener { onCreateActionClick() }
    }
}
