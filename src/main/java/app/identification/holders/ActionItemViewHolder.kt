/*
 * Binds a row with two buttons, routing taps to the handler of the bound item. The primary text
 * starts verification and the secondary one starts a document upload.
 */
package app.identification.holders

import android.view.View
import android.widget.TextView
import app.ui.base.BaseViewHolder
import app.config.ViewIds
import identification.IdentificationItem

class ActionItemViewHolder(itemView: View) :
    BaseViewHolder(itemView) {

    private fun onPrimaryClick(model: IdentificationItem.ButtonsItem, v: View) {
        model.clickHandler.onStartVerification()
    }

    private fun onSecondaryClick(model: IdentificationItem.ButtonsItem, v: View) {
        model.clickHandler.onUploadDocument()
    }

    /**
     * Each bind replaces both listeners, so a recycled holder sends taps to the handler of the
     * item it was last bound to. Binding is needed before any tap reaches a handler.
     */
    fun bindButtons(model: IdentificationItem.ButtonsItem) {
        itemView.findViewById<TextView>(ViewIds.tvPrimaryAction).setOnClickListener {
            this.onPrimaryClick(
                model = model,
                v = it,
            )
        }


        itemView.findViewById<TextView>(ViewIds.tvSecondaryAction).setOnClickListener {
            this.onSecondaryClick(
                model = model,
                v = it,
            )
        }
    }

    companion object
}
