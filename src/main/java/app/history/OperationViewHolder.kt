/*
 * Fills one operation row of the history list with the service name, a short date-time, the
 * service icon and tint, and a signed, colored amount. bind sets the texts and click callback,
 * then bindAmount picks one of three amount helpers from the operation state and type code. Each
 * helper splits a sum in hundredths into a whole part and a fraction with the ruble sign. The
 * operation type comes from the adapter's lookup and may be null, which sends it down the default
 * branches.
 */
package app.history

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.getColor
import app.common.formatFloatDotted
import app.common.formatShortDateTime
import app.common.formatInt
import app.config.ViewIds
import app.ui.base.BaseViewHolder
import com.daltario.android.model.db.OperationRealm
import com.daltario.android.model.db.references.OperationTypeRealm
import com.daltario.android.model.view_model.ServiceViewModel
import com.selfwork.android.R
import java.util.Date
import kotlin.math.floor

class OperationViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Used for confirmed PAYMENT, TRANSFER_TO_ME and TRANSFER rows: totalSum(false) with a leading
     * minus in amount_minus, so a sum of 5050 shows -50 and a fraction from 50.
     */
    private fun bindNegativeAmount(view: View, operation: OperationRealm) {
        val preAmount = operation.totalSum(false) / 100.0
        val postAmount = (operation.totalSum(false) % 100).toFloat().formatFloatDotted()

        view.findViewById<TextView>(ViewIds.tvAmount).text = "-" + floor(preAmount).toInt().formatInt()
        view.findViewById<TextView>(ViewIds.tvAmountFraction).text = "," + postAmount + " ₽"

        view.findViewById<TextView>(ViewIds.tvAmount).setTextColor(view.context.getColor(R.color.amount_minus))
        view.findViewById<TextView>(ViewIds.tvAmountFraction).setTextColor(view.context.getColor(R.color.amount_minus))
    }

    private fun bindNeutralAmount(view: View, operation: OperationRealm, operationType: OperationTypeRealm?) {
        // Unconfirmed rows get no sign and the element_quaternary color, but the same totalSum
        // argument the confirmed branches would use: false for the three listed codes, true
        // otherwise, including a null type.
        val sum = when (operationType?.code) {
            OPERATION_PAYMENT, OPERATION_TRANSFER_TO_ME, OPERATION_TRANSFER -> operation.totalSum(false)
            else -> operation.totalSum(true)
        }

        val preAmount = sum / 100.0
        val postAmount = (sum % 100).toFloat().formatFloatDotted()

        view.findViewById<TextView>(ViewIds.tvAmount).text = floor(preAmount).toInt().formatInt()
        view.findViewById<TextView>(ViewIds.tvAmountFraction).text = "," + postAmount + " ₽"

        view.findViewById<TextView>(ViewIds.tvAmount).setTextColor(view.context.getColor(R.color.element_quaternary))
        view.findViewById<TextView>(ViewIds.tvAmountFraction).setTextColor(view.context.getColor(R.color.element_quaternary))
    }

    private fun bindAmount(view: View, operation: OperationRealm, operationType: OperationTypeRealm?) {
        // Only state OPERATION_CONFIRMED gets a signed amount; every other state, including
        // unknown ones, goes to bindNeutralAmount.
        when (operation.state) {
            OPERATION_CONFIRMED -> {
                when (operationType?.code) {
                    // A null operationType or an unlisted code falls to else and is shown as
                    // positive.
                    OPERATION_PAYMENT, OPERATION_TRANSFER_TO_ME, OPERATION_TRANSFER -> bindNegativeAmount(view, operation)
                    else -> bindPositiveAmount(view, operation)
                }
            }
            else -> {
                bindNeutralAmount(view, operation, operationType)
            }
        }
    }

    /**
     * Other confirmed rows use totalSum(true) with a leading plus in amount_plus.
     */
    private fun bindPositiveAmount(view: View, operation: OperationRealm) {
        val preAmount = operation.totalSum(true) / 100.0
        val postAmount = (operation.totalSum(true) % 100).toFloat().formatFloatDotted()

        view.findViewById<TextView>(ViewIds.tvAmount).text = "+" + floor(preAmount).toInt().formatInt()
        view.findViewById<TextView>(ViewIds.tvAmountFraction).text = "," + postAmount + " ₽"


        view.findViewById<TextView>(ViewIds.tvAmount).setTextColor(view.context.getColor(R.color.amount_plus))
        view.findViewById<TextView>(ViewIds.tvAmountFraction).setTextColor(view.context.getColor(R.color.amount_plus))
    }

    private fun bindServiceIcon(serviceId: Long) {
        // If findWithId returns null, the icon and its tint stay as a previous bind left them.
        ServiceViewModel.findWithId(serviceId)?.let {
            itemView.findViewById<ImageView>(ViewIds.ivIcon).setImageResource(it.iconResId)
            itemView.findViewById<ImageView>(ViewIds.ivIcon).backgroundTintList = ColorStateList.valueOf(context.getColor(it.colorResId))
        }
    }

    fun bind(operation: OperationRealm, operationType: OperationTypeRealm?, action: (Long) -> Unit) {
        itemView.findViewById<TextView>(ViewIds.tvTitle).text = operation.serviceFullName
        itemView.findViewById<TextView>(ViewIds.tvAmount).setTextColor(ContextCompat.getColor(itemView.context, R.color.amount_plus))
        itemView.findViewById<TextView>(ViewIds.tvAmountFraction).setTextColor(ContextCompat.getColor(itemView.context, R.color.amount_plus))

        // Empty text for a missing dateAdd clears the date from a recycled row.
        itemView.findViewById<TextView>(ViewIds.tvOperationDate).text = operation.dateAdd?.let {
            Date(it).formatShortDateTime()
        } ?: ""

        bindAmount(itemView, operation, operationType)

        itemView.setOnClickListener {
            action(operation.id)
        }

        // A missing service is looked up as id 0.
        bindServiceIcon(operation.service?.id ?: 0)
    }

    companion object {
        private const val OPERATION_CONFIRMED = 6
        private const val OPERATION_PAYMENT = "PAYMENT"
        private const val OPERATION_TRANSFER_TO_ME = "TRANSFER_TO_ME"
        private const val OPERATION_TRANSFER = "TRANSFER"
    }
}
