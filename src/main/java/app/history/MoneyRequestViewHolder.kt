/*
 * Fills one money-request row of the history list with the commentary as title, an icon chosen by
 * request type, and an amount split into whole and fractional parts with a paid or unpaid status.
 * bind is the only entry point. It picks an icon helper, then the paid or unpaid helper. Both
 * amount helpers set the text and color of the same three views, so a recycled row's earlier state
 * is fully replaced.
 */
package app.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.getColor
import app.common.formatFloatDotted
import app.common.formatInt
import app.common.hide
import app.common.show
import app.config.ViewIds
import app.ui.base.BaseViewHolder
import com.daltario.android.model.db.MoneyRequestRealm
import com.selfwork.android.R
import kotlin.math.floor

class MoneyRequestViewHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * Shows the invoice icon and hides the request icon, so a recycled row never shows both.
     */
    private fun bindInvoiceIcon() {
        val invoiceIcon = itemView.findViewById<ImageView>(ViewIds.ivIconInvoice)
        val requestIcon = itemView.findViewById<ImageView>(ViewIds.ivIconMoneyRequest)

        invoiceIcon.show()
        requestIcon.hide()
    }

    private fun bindMoneyRequestIcon() {
        val invoiceIcon = itemView.findViewById<ImageView>(ViewIds.ivIconInvoice)
        val requestIcon = itemView.findViewById<ImageView>(ViewIds.ivIconMoneyRequest)

        invoiceIcon.hide()
        requestIcon.show()
    }

    /**
     * sum is in hundredths: 12345 gives a whole part of floor(123.45) = 123 and a fraction from
     * 12345 % 100 = 45, shown after a comma with the ruble sign. Paid rows use amount_plus on the
     * status and on both amount parts.
     */
    private fun bindPaid(request: MoneyRequestRealm) {
        val preAmount = request.sum / 100.0
        val postAmount = (request.sum % 100).toFloat().formatFloatDotted()

        itemView.findViewById<TextView>(ViewIds.tvAmount).text = floor(preAmount).toInt().formatInt()
        itemView.findViewById<TextView>(ViewIds.tvAmountFraction).text = "," + postAmount + " ₽"

        itemView.findViewById<TextView>(ViewIds.tvStatus).setText(R.string.wallet_label_paid)
        itemView.findViewById<TextView>(ViewIds.tvStatus).setTextColor(context.getColor(R.color.amount_plus))
        itemView.findViewById<TextView>(ViewIds.tvAmount).setTextColor(context.getColor(R.color.amount_plus))
        itemView.findViewById<TextView>(ViewIds.tvAmountFraction).setTextColor(context.getColor(R.color.amount_plus))
    }

    /**
     * Same split as bindPaid; only the status label and the element_quaternary color differ.
     */
    private fun bindNotPaid(request: MoneyRequestRealm) {
        val preAmount = request.sum / 100.0
        val postAmount = (request.sum % 100).toFloat().formatFloatDotted()

        itemView.findViewById<TextView>(ViewIds.tvAmount).text = floor(preAmount).toInt().formatInt()
        itemView.findViewById<TextView>(ViewIds.tvAmountFraction).text = "," + postAmount + " ₽"

        itemView.findViewById<TextView>(ViewIds.tvStatus).setText(R.string.wallet_label_not_paid)
        itemView.findViewById<TextView>(ViewIds.tvStatus).setTextColor(context.getColor(R.color.element_quaternary))
        itemView.findViewById<TextView>(ViewIds.tvAmount).setTextColor(context.getColor(R.color.element_quaternary))
        itemView.findViewById<TextView>(ViewIds.tvAmountFraction).setTextColor(context.getColor(R.color.element_quaternary))
    }

    fun bind(request: MoneyRequestRealm, action: (Long) -> Unit) {
        itemView.findViewById<TextView>(ViewIds.tvTitle).text = request.commentary

        itemView.setOnClickListener {
            action(request.id)
        }


        // A type string other than the two constants matches no branch and leaves both icons'
        // visibility as a previous bind set it.
        when (request.type) {
            TYPE_INVOICE -> {
                bindInvoiceIcon()
            }
            TYPE_MONEY_REQUEST -> {
                bindMoneyRequestIcon()
            }
        }

        // A null datePayment is the only test for unpaid; any payment date counts as paid.
        if (request.datePayment == null) {
            bindNotPaid(request)
        } else {
            bindPaid(request)
        }

    }

    companion object {
        private const val TYPE_INVOICE = "INVOICE"
        private const val TYPE_MONEY_REQUEST = "MONEY_REQUEST"
    }
}
