/*
 * Shows one sticky day header by writing the relative form of a timestamp into its date text view.
 */
package app.history

import android.view.View
import android.widget.TextView
import app.common.formatRelativeDate
import app.config.ViewIds
import app.ui.base.BaseViewHolder

class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bindDate(date: Long?) {
        itemView.findViewById<TextView>(ViewIds.tvHeaderDate).text =
            formatRelativeDate(itemView.context, date)
    }
}
