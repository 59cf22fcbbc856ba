/*
 * Renders the warning text in which one phrase acts as a link. The postfix string is placed into
 * the description format, its position is found in the result, and a clickable span in the link
 * colour is laid over that range. Tapping it calls the item handler's retry.
 */
package app.identification.holders

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.base.BaseViewHolder
import app.config.ViewIds
import app.text.SpanUtils
import com.selfwork.android.R
import identification.IdentificationItem

class NotYouViewHolder(itemView: View) :
    BaseViewHolder(itemView) {

    fun bindNotYouText(model: IdentificationItem.WarningHeaderItem) {
        val clickablePart: String = itemView.resources.getString(R.string.label_if_its_not_you_description_postfix)
        // The postfix is inserted into the description format, so the full text contains it and
        // indexOf can find it.
        val fullText: String = itemView.resources.getString(R.string.label_if_its_not_you_description, clickablePart)
        val label: TextView = itemView.findViewById(ViewIds.tvNotYouDescription)
        val spannable: SpannableString = SpannableString(fullText)
        // only the postfix inside the description is clickable
        val start: Int = fullText.indexOf(clickablePart)
        val end: Int = start + clickablePart.length
        SpanUtils.setClickableSpan(
            spannable,
            ContextCompat.getColor(itemView.context, R.color.text_color_link),
            false,
            start = start,
            end = end,
        ) {
            // Tapping the span calls onRetry on the bound item's handler.
            model.clickHandler.onRetry()
        }
        label.text = spannable
        // Without LinkMovementMethod the TextView does not send taps to the clickable span.
        itemView.findViewById<TextView>(ViewIds.tvNotYouDescription).movementMethod = LinkMovementMethod.getInstance()
    }

    companion object
}
