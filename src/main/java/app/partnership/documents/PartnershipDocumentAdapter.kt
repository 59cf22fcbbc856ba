/*
 * Adapts partnership documents to a RecyclerView using two layouts. Documents in the FOR_SIGNATURE
 * state get item_document_new with SimpleDocumentViewHolder, and all others get item_document with
 * DocumentViewHolder. setDocuments replaces the list and records the first and last documents not
 * awaiting signature. DocumentViewHolder gets those as two flags. Both holders receive the Long
 * click callback.
 */
package app.partnership.documents

import app.adapter.BaseInflatingAdapter
import android.view.ViewGroup
import com.daltario.android.model.DocumentState
import com.daltario.android.model.db.references.PartnershipDocumentRealm
import com.selfwork.android.R
import app.common.inflate
import app.ui.documents.DocumentViewHolder
import app.ui.documents.SimpleDocumentViewHolder
import app.ui.base.BaseViewHolder

class PartnershipDocumentAdapter(
    private val actionOnClick: (Long) -> Unit
) : BaseInflatingAdapter<BaseViewHolder>() {

    private val data = arrayListOf<PartnershipDocumentRealm>()

    // Position of the first document that is not awaiting signature
    private var pendingPosition = 0

    // Position of the last document that is not awaiting signature
    private var lastPosition = -1

    /**
     * Matching documents are looked up by equality. When no document matches, indexOf(null) gives
     * -1, so no position gets a flag. For example, states [FOR_SIGNATURE, A, B] give
     * pendingPosition 1 and lastPosition 2.
     */
    fun setDocuments(items: List<PartnershipDocumentRealm>) {
        data.run {
            clear()
            addAll(items)
        }
        notifyDataSetChanged()

        pendingPosition =
            data.indexOf(items.firstOrNull { it.state != DocumentState.FOR_SIGNATURE.stateId })
        lastPosition =
            data.indexOf(items.lastOrNull { it.state != DocumentState.FOR_SIGNATURE.stateId })
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        // The holder class follows from getItemViewType, so each branch matches the layout
        // inflated for this position.
        if (holder is SimpleDocumentViewHolder) {
            holder.bind(item, actionOnClick)
        } else if (holder is DocumentViewHolder) {
            holder.bind(item, position == pendingPosition, position == lastPosition, actionOnClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is a layout id returned by getItemViewType and is inflated directly. Any other
        // id falls back to DocumentViewHolder.
        return when (viewType) {
            R.layout.item_document_new -> {
                SimpleDocumentViewHolder(parent.inflate(viewType))
            }
            R.layout.item_document -> {
                DocumentViewHolder(parent.inflate(viewType))
            }
            else -> {
                DocumentViewHolder(parent.inflate(viewType))
            }
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Layout resource ids double as view types, so onCreateViewHolder needs no separate mapping.
     */
    override fun getItemViewType(position: Int): Int {
        val document = data[position]
        return if (document.state == DocumentState.FOR_SIGNATURE.stateId) {
            R.layout.item_document_new
        } else {
            R.layout.item_document
        }
    }
}
