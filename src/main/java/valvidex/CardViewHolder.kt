/*
 * Binds a partnership row for the card holder subclasses: the partner name, the masked card number
 * and a state label coloured by state. A tap anywhere on the row reports a delete with the
 * partnership id, while a tap on the card number field reports a partnership click. bind casts the
 * model to PartnershipItem.Partnership, so any other PartnershipItem makes it throw
 * ClassCastException.
 */
package valvidex

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.applyMask
import app.common.showOrSetVisibility
import app.config.ViewIds
import app.ui.base.BaseViewHolder
import app.partnership.PartnershipClickListener
import app.partnership.PartnershipItem
import com.daltario.android.model.PartnerState

abstract class CardViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private fun onCardClick(clicksHandler: PartnershipClickListener, model: PartnershipItem, view: View) {
        clicksHandler.onPartnershipDelete((model as PartnershipItem.Partnership).partnership.id)
    }

    private fun onNumberClick(clicksHandler: PartnershipClickListener, model: PartnershipItem, view: View) {
        clicksHandler.onPartnershipClick((model as PartnershipItem.Partnership).partnership.id)
    }

    open fun bind(model: PartnershipItem, clicksHandler: PartnershipClickListener) {

        val item = model as PartnershipItem.Partnership

        // The click handlers capture this model, and setting them again on each bind replaces the
        // handlers a recycled holder kept from its previous item.
        itemView.setOnClickListener {
            onCardClick(clicksHandler, model, it)
        }

        itemView.findViewById<EditText>(ViewIds.tvCardNumber).setOnClickListener {
            onNumberClick(clicksHandler, model, it)
        }

        // A null partner sets null text, so the name field shows empty.
        itemView.findViewById<TextView>(ViewIds.tvPartnerName).text = item.partnership.partner?.fullName

        val cardNumber = itemView.findViewById<EditText>(ViewIds.tvCardNumber)

        cardNumber.applyMask("[0000] [0]*** **** [0000]")

        // The text is written even when the visibility check below ends up hiding the field.
        cardNumber.setText(item.partnership.maskedPan)

        // Card number is shown only for non-archived partners with a known masked PAN
        cardNumber.showOrSetVisibility(item.partnership.state != PartnerState.ARCHIVE.stateId && !item.partnership.maskedPan.isBlank())

        // getStateByStateId can return null. An unknown id then clears the state label's text and
        // leaves its colour unchanged.
        val state = PartnerState.getStateByStateId(item.partnership.state)

        state?.let {
            itemView.findViewById<TextView>(ViewIds.tvPartnerState).setText(it.titleResId)
        } ?: run { itemView.findViewById<TextView>(ViewIds.tvPartnerState).text = null }

        state?.let {
            itemView.findViewById<TextView>(ViewIds.tvPartnerState).setTextColor(ContextCompat.getColor(itemView.context, it.titleColorResId))
        }
    }

}
