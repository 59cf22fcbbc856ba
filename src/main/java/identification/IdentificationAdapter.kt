/*
 * RecyclerView adapter for the identification list. getItemViewType maps each item subclass to a
 * layout id, and onCreateViewHolder uses that id to pick and inflate a holder. onBindViewHolder
 * then casts the item to the type that holder expects. All three mappings must stay in step, or
 * the cast in binding fails.
 */
package identification

import android.view.ViewGroup
import app.adapter.BaseInflatingAdapter
import app.common.inflate
import app.identification.holders.ActionItemViewHolder
import app.identification.holders.IdentificationDataViewHolder
import app.identification.holders.IdentificationDocumentViewHolder
import app.identification.holders.NotYouViewHolder
import app.ui.base.BaseViewHolder
import com.selfwork.android.R

class IdentificationAdapter(data: List<IdentificationItem>) :
    BaseInflatingAdapter<BaseViewHolder>() {
    private val items = data

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val info = items[position]
        // The holder's class decides the cast. A holder with no matching branch is left unbound.
        if (holder is NotYouViewHolder) {
            holder.bindNotYouText(info as IdentificationItem.WarningHeaderItem)
        } else if (holder is ActionItemViewHolder) {
            holder.bindButtons(info as IdentificationItem.ButtonsItem)
        } else if (holder is IdentificationDocumentViewHolder) {
            holder.bindDocument(info as IdentificationItem.DocumentItem)
        } else if (holder is IdentificationDataViewHolder) {
            holder.bindData(info as IdentificationItem.DocumentMainItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any id not listed falls to the document holder; as getItemViewType returns it, that id
        // is item_identification_document.
        return when (viewType) {
            R.layout.item_identification_warning_header -> NotYouViewHolder(parent.inflate(viewType))

            R.layout.item_identification_buttons -> ActionItemViewHolder(parent.inflate(viewType))

            R.layout.item_identification_document_main -> IdentificationDataViewHolder(
                parent.inflate(
                    viewType
                )
            )

            else -> IdentificationDocumentViewHolder(parent.inflate(viewType))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // IdentificationItem is sealed with four subclasses, so only DocumentItem reaches the else
        // branch.
        return when (item) {
            is IdentificationItem.ButtonsItem -> R.layout.item_identification_buttons

            is IdentificationItem.WarningHeaderItem -> R.layout.item_identification_warning_header

            is IdentificationItem.DocumentMainItem -> R.layout.item_identification_document_main

            else -> R.layout.item_identification_document
        }
    }
}
