/*
 * Binds a partnership request row. It shows the partner's name and passes the request object to
 * onRequestDecline from the decline button and to onRequestAccept from the accept button. The
 * model must be a PartnershipItem.Request, or the cast in bind throws ClassCastException.
 */
package valvidex

import android.view.View
import android.widget.TextView
import app.config.ViewIds
import app.ui.base.BaseViewHolder
import app.partnership.PartnershipClickListener
import app.partnership.PartnershipItem

class PartnerDetailViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private fun onItemClick(clicksHandler: PartnershipClickListener, model: PartnershipItem, view: View) {
        clicksHandler.onRequestDecline((model as PartnershipItem.Request).request)
    }

    private fun onSecondaryClick(clicksHandler: PartnershipClickListener, model: PartnershipItem, view: View) {
        clicksHandler.onRequestAccept((model as PartnershipItem.Request).request)
    }

    fun bind(model: PartnershipItem, clicksHandler: PartnershipClickListener) {

        val item = model as PartnershipItem.Request

        // A null partner leaves the name blank.
        itemView.findViewById<TextView>(ViewIds.tvRequestPartnerName).text = item.request.partner?.fullName

        // Listeners are set again on every bind, so a recycled holder reports the request it was
        // bound to most recently.
        itemView.findViewById<TextView>(ViewIds.btnDecline).setOnClickListener {
            onItemClick(clicksHandler, model, it)
        }

        itemView.findViewById<TextView>(ViewIds.btnAccept).setOnClickListener {
            onSecondaryClick(clicksHandler, model, it)
        }

    }

    companion object

}
