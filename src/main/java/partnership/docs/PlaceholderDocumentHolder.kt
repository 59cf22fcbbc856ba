/*
 * Row holder with no bind method, unlike the status holders, which all derive from the document
 * holder.
 */
package partnership.docs

import android.view.View
import app.ui.base.BaseViewHolder

class PlaceholderDocumentHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {
    }
}
