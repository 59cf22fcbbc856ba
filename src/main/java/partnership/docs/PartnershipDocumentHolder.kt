/*
 * Fills one partnership document row: the status text and colour from the document state, the
 * added date, the company and document names, and a click that passes back the document id. Each
 * status-specific holder calls this bind without changes, so all of them render identically.
 */
package partnership.docs

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.base.BaseViewHolder
import app.common.formatWith
import app.common.parseDate
import app.config.ViewIds
import com.daltario.android.model.DocumentState
import com.daltario.android.model.db.references.PartnershipDocumentRealm

abstract class PartnershipDocumentHolder(itemView: View) : BaseViewHolder(itemView) {

    open fun bind(
        model: PartnershipDocumentRealm,
        actionOnClick: (docId: Long) -> Unit
    ) {
        // An unknown state id clears the status text; the colour is left as it was.
        val documentStatus = DocumentState.getStateByStateId(model.state)

        documentStatus?.titleResId?.let { resId ->
            itemView.findViewById<TextView>(ViewIds.documentStatus).setText(resId)
        } ?: run { itemView.findViewById<TextView>(ViewIds.documentStatus).text = null }

        documentStatus?.titleColorResId?.let { colorRes ->
            val textView = itemView.findViewById<TextView>(ViewIds.documentStatus)

            val color = ContextCompat.getColor(itemView.context, colorRes)

            textView.setTextColor(color)
        }

        // Shown as two-digit day and month and four-digit year, dot separated; if parsing fails,
        // the field is cleared.
        itemView.findViewById<TextView>(ViewIds.documentDate).text = parseDate(model.dateAdd)?.formatWith("dd.MM.yyyy")
        itemView.findViewById<TextView>(ViewIds.companyName).text = model.companyName
        itemView.findViewById<TextView>(ViewIds.documentName).text = model.documentName
        // The listener is replaced on every bind, so a recycled row always reports the id of the
        // model it currently shows.
        itemView.setOnClickListener { actionOnClick(model.id) }
    }
}
