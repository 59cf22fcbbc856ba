/*
 * Fills one payment row from a TeldaRoRealm, and makes the whole row call the click callback with
 * the model's id.
 */
package app.teldaro

import android.view.View
import android.widget.TextView
import app.common.formatFloatDotted
import app.common.formatInt
import app.common.formatWith
import app.common.parseDate
import app.common.showOrSetVisibility
import app.config.ViewIds
import app.ui.base.BaseViewHolder
import com.daltario.android.model.db.TeldaRoRealm
import kotlin.math.floor

class TeldaRoViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bind(model: TeldaRoRealm, actionOnClick: (id: String) -> Unit) = with(itemView) {
        findViewById<TextView>(ViewIds.tvServiceName).text = model.serviceName
        // If parseDate returns null, the date text is set to null.
        findViewById<TextView>(ViewIds.tvDate).text = parseDate(model.operationTime)?.formatWith("dd.MM.yyyy")
        // The payer and the tax sum are shown exclusively: the payer shows when the partner paid,
        // and the tax sum shows otherwise.
        findViewById<TextView>(ViewIds.tvPayer).showOrSetVisibility(model.paidByPartner)
        findViewById<TextView>(ViewIds.tvTaxSum).showOrSetVisibility(!model.paidByPartner)
        // The value is split at 100. For example, 12345 gives the whole part floor(123.45) = 123
        // and the remainder 45, which are joined with a comma before the ruble sign.
        findViewById<TextView>(ViewIds.tvTaxSum).text = with(
            with(model.tax / 100f) {
                floor(this).toInt().formatInt() to (model.tax % 100f).formatFloatDotted()
            }) {
            "${first},${second} ₽"
        }
        // Uses the same split as the tax sum, applied to totalAmount.
        findViewById<TextView>(ViewIds.tvTotalAmount).text = with(
            with(model.totalAmount / 100f) {
                floor(this).toInt().formatInt() to (model.totalAmount % 100f).formatFloatDotted()
            }) {
            "${first},${second} ₽"
        }
        setOnClickListener { actionOnClick(model.id) }
    }

    companion object

}
