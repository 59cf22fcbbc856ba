/*
 * Binds one partnership document into a list row. The state label's text and colour come from
 * DocumentState, the date is shown as dd.MM.yyyy, and the name is set as given. A bottom divider
 * shows on every row but the last, and only the first row gets a 20 dp top margin. Tapping the row
 * passes the document id to the callback.
 */
package app.ui.documents

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.dp
import app.common.formatWith
import app.common.parseDate
import app.common.setTopMargin
import app.common.showOrSetVisibility
import app.config.ViewIds
import app.ui.base.BaseViewHolder
import com.daltario.android.model.DocumentState
import com.daltario.android.model.db.references.PartnershipDocumentRealm

class DocumentViewHolder(itemView: View) : BaseViewHolder(itemView) {
    companion object {}

    fun bind(
        model: PartnershipDocumentRealm,
        isFirst: Boolean,
        isLast: Boolean,
        actionOnClick: ((Long) -> Unit)
    ) {
        val view = itemView
        // An unknown state id gives null, which clears the state label's text and leaves its
        // colour untouched.
        val state = DocumentState.getStateByStateId(model.state)

        state?.titleResId?.let {
            view.findViewById<TextView>(ViewIds.tvState).setText(it)
        } ?: run { view.findViewById<TextView>(ViewIds.tvState).text = null }
        state?.titleColorResId?.let {
            view.findViewById<TextView>(ViewIds.tvState).setTextColor(ContextCompat.getColor(view.context, it))
        }

        view.findViewById<TextView>(ViewIds.tvDate).text =
            parseDate(model.dateAdd)?.formatWith("dd.MM.yyyy")
        view.findViewById<TextView>(ViewIds.tvDocumentName).text = model.documentName

        val bottomDivider = view.findViewById<View>(ViewIds.bottomDivider)
        bottomDivider.showOrSetVisibility(!isLast)

        view.setOnClickListener { actionOnClick(model.id) }

        if (isFirst) {
            view.setTopMargin(20.dp.toInt())
        } else {
            // The margin is reset to 0 so a view once bound as first does not keep its 20 dp when
            // bound again to another position.
            view.setTopMargin(0)
        }
    }
}
