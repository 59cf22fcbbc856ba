/*
 * Lists partnership documents, picking each row's layout from its state and position and building
 * a different holder for each layout. Items in state FOR_SIGNATURE always use the new layout. The
 * other items are styled as top, center, bottom or single, based on the first and last such index,
 * which submitDocuments recomputes before submitting the list. Diffing compares only id and state.
 */
package partnership.docs.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.base.BaseViewHolder
import app.common.inflate
import com.daltario.android.model.DocumentState
import com.daltario.android.model.db.references.PartnershipDocumentRealm
import com.selfwork.android.R
import partnership.docs.ApprovedDocumentHolder
import partnership.docs.ArchivedDocumentHolder
import partnership.docs.PartnershipDocumentHolder
import partnership.docs.PendingDocumentHolder
import partnership.docs.PlaceholderDocumentHolder
import partnership.docs.RejectedDocumentHolder
import partnership.docs.SignedDocumentHolder

class PartnerDocumentAdapter(
    private val onItemClick: (Long) -> Unit
) : ListAdapter<PartnershipDocumentRealm, BaseViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PartnershipDocumentRealm>() {
            override fun areItemsTheSame(
                oldItem: PartnershipDocumentRealm,
                newItem: PartnershipDocumentRealm,
            ): Boolean = oldItem.id == newItem.id

            // Contents count as unchanged while id and state both match, so edits to any other
            // field do not rebind the row.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: PartnershipDocumentRealm,
                newItem: PartnershipDocumentRealm,
            ): Boolean = oldItem.id == newItem.id && oldItem.state == newItem.state
        }
    }

    /**
     * Indexes of the first and last item whose state is not FOR_SIGNATURE, or -1 when no such item
     * exists.
     */
    private var firstPendingIndex = 0
    private var lastPendingIndex = 0

    private fun updatePendingRange(list: List<PartnershipDocumentRealm>) {
        firstPendingIndex = list.firstOrNull { it.state != DocumentState.FOR_SIGNATURE.stateId }
            ?.let(list::indexOf)
            ?: -1
        lastPendingIndex = list.lastOrNull { it.state != DocumentState.FOR_SIGNATURE.stateId }
            ?.let(list::indexOf)
            ?: -1
    }

    /**
     * The range is taken from the incoming list before submitList is called, because
     * getItemViewType reads it.
     */
    fun submitDocuments(items: List<PartnershipDocumentRealm>) {
        updatePendingRange(items)
        submitList(items)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        // Only PartnershipDocumentHolder instances are bound; any other holder is left as
        // inflated.
        when (holder) {
            is PartnershipDocumentHolder -> holder.bind(item, onItemClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is itself a layout resource id. It is inflated below and paired with a holder
        // constructor, and any unknown id falls back to PlaceholderDocumentHolder.
        val viewBinder: (View) -> BaseViewHolder = when (viewType) {
            R.layout.item_doument_partner_new -> ::RejectedDocumentHolder
            R.layout.item_doument_partner_top -> ::ArchivedDocumentHolder
            R.layout.item_doument_partner_center -> ::ApprovedDocumentHolder
            R.layout.item_doument_partner_bottom -> ::SignedDocumentHolder
            R.layout.item_doument_partner_single -> ::PendingDocumentHolder

            else -> ::PlaceholderDocumentHolder
        }

        return viewBinder.invoke(parent.inflate(viewType))
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val viewType = if (item.state == DocumentState.FOR_SIGNATURE.stateId) {
            R.layout.item_doument_partner_new
        } else {
            // For states [FOR_SIGNATURE, other, other, other], first is 1 and last is 3, so
            // position 1 is top, 2 is center and 3 is bottom. A single non-FOR_SIGNATURE item
            // makes first equal last and gets the single layout.
            when {
                firstPendingIndex == lastPendingIndex -> R.layout.item_doument_partner_single
                position == firstPendingIndex -> R.layout.item_doument_partner_top
                position == lastPendingIndex -> R.layout.item_doument_partner_bottom
                else -> R.layout.item_doument_partner_center
            }
        }
        return viewType
    }
}
