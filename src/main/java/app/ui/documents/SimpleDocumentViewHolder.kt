/*
 * Binds one partnership document into a row with a state label, date and name, and passes the
 * document id to actionOnClick on tap.
 */
package app.ui.documents

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.formatWith
import app.common.parseDate
import app.config.ViewIds
import app.ui.base.BaseViewHolder
import com.daltario.android.model.DocumentState
import com.daltario.android.model.db.references.PartnershipDocumentRealm

class SimpleDocumentViewHolder(itemView: View) : BaseViewHolder(itemView) {
    companion object {}

    fun bind(
        model: PartnershipDocumentRealm,
        actionOnClick: ((Long) -> Unit)
    ) {
        val view = itemView
        // This is the same binding as DocumentViewHolder without divider or margin handling; a
        // null state clears the state label's text.
        val state = DocumentState.getStateByStateId(model.state)

        state?.titleResId?.let {
            view.findViewById<TextView>(ViewIds.tvState).setText(it)
        } ?: run { view.findViewById<TextView>(ViewIds.tvState).text = null }
        state?.titleColorResId?.let {
            // A known state without a colour, or an unknown state, keeps whatever colour the label
            // already had.
            view.findViewById<TextView>(ViewIds.tvState).setTextColor(ContextCompat.getColor(view.context, it))
        }

        view.findViewById<TextView>(ViewIds.tvDate).text =
            parseDate(model.dateAdd)?.formatWith("dd.MM.yyyy")
        view.findViewById<TextView>(ViewIds.tvDocumentName).text = model.documentName

        // The listener captures this model's id, so binding again replaces it with the new row's
        // id.
        view.setOnClickListener { actionOnClick(model.id) }
    }
}
