/*
 * Fills one deal row in a list. bind forwards the deal id on click, and bindCommon fills the name,
 * amount and date fields. A second step then sets the row's look, greyed out for canceled deals
 * and colored with a tax line for active ones. Both paths write the same views, so a recycled row
 * never keeps the previous deal's styling.
 */
package app.deals

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.base.BaseViewHolder
import app.common.formatDateTimeWithYear
import app.common.formatInt
// aliased so the extension is not shadowed by the Context.getColor member
import app.common.getColor as getColorRes
import app.common.setOnDebouncedClickListener
import app.common.setTintColorRes
import app.config.ViewIds
import com.daltario.android.model.db.DealRealm
import com.selfwork.android.R
import java.util.Date
import kotlin.math.floor

class DealViewHolder(itemView: View, dealAction: (String) -> Unit) : BaseViewHolder(itemView) {
    companion object

    private val dealAction = dealAction

    fun bind(deal: DealRealm) {
        // 2000L is passed as the debounce interval, and the id is captured from the deal bound
        // now.
        itemView.setOnDebouncedClickListener(2000L) {
            dealAction.invoke(deal.id)
        }
        // Each branch sets the enabled state, colors, tint and status itself, because the row view
        // may have shown a deal of the other kind before.
        if (!deal.canceled) {
            bindActiveDeal(deal)
        } else {
            bindCanceledDeal(deal)
        }
    }

    private fun bindCommon(itemView: View, realm: DealRealm) {
        itemView.findViewById<TextView>(ViewIds.tvServiceName).text = realm.serviceName
        // totalAmount is held in hundredths. For 12345 the rubles are 123.45, floored to 123, and
        // the kopecks are 45, so the row shows "+123" and ",45 ₽". For 1205, "%02d" pads to ",05
        // ₽".
        val totalRubles = realm.totalAmount / 100.0
        val totalKopecks = "%02d".format(realm.totalAmount % 100)
        val incomeRubles = floor(totalRubles).toInt()
        itemView.findViewById<TextView>(ViewIds.tvAmount).text = "+${incomeRubles.formatInt()}"
        itemView.findViewById<TextView>(ViewIds.tvKopecks).text = "," + totalKopecks + " ₽"
        // A null operationTime falls back to 0 millis, the epoch start.
        itemView.findViewById<TextView>(ViewIds.tvDate).text = Date(realm.operationTime ?: 0L).formatDateTimeWithYear()
    }

    private fun bindCanceledDeal(realm: DealRealm) {
        bindCommon(itemView, realm)
        itemView.findViewById<TextView>(ViewIds.tvServiceName).setEnabled(false)
        itemView.findViewById<TextView>(ViewIds.tvAmount).setTextColor(itemView.context.getColorRes(R.color.element_quaternary))
        itemView.findViewById<TextView>(ViewIds.tvKopecks).setTextColor(itemView.context.getColorRes(R.color.element_quaternary))
        itemView.findViewById<ImageView>(ViewIds.ivIcon).setTintColorRes(R.color.element_quaternary)
        itemView.findViewById<TextView>(ViewIds.tvStatus).setText(R.string.deal_canceled_label)
    }

    private fun bindActiveDeal(realm: DealRealm) {
        bindCommon(itemView, realm)
        itemView.findViewById<TextView>(ViewIds.tvServiceName).setEnabled(true)
        itemView.findViewById<TextView>(ViewIds.tvAmount).setTextColor(itemView.context.getColorRes(R.color.amount_plus))
        itemView.findViewById<TextView>(ViewIds.tvKopecks).setTextColor(itemView.context.getColorRes(R.color.amount_plus))
        itemView.findViewById<ImageView>(ViewIds.ivIcon).setTintColorRes(R.color.element_secondary)
        // tax is also in hundredths and is printed as a float. For example, 350 becomes "+3.5 ₽",
        // with no zero padding.
        itemView.findViewById<TextView>(ViewIds.tvStatus).text = "+" + realm.tax / 100f + " ₽"
    }
}
