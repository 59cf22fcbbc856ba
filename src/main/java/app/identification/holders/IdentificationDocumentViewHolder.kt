/*
 * Fills a card for one additional identity document. The document code is looked up to find a
 * localized name, and the series, number, issuer and dates are shown or hidden one at a time
 * through bindField. Dates are read as yyyy-MM-dd and shown as dd.MM.yyyy, and they are hidden
 * when missing or unparsable.
 */
package app.identification.holders

import android.view.View
import android.widget.TextView
import app.ui.base.BaseViewHolder
import app.common.formatWith
import app.common.parseDate
import app.common.showOrSetVisibility
import app.config.ViewIds
import com.daltario.android.model.dto.identification.IdentificationDocumentType
import identification.IdentificationItem

class IdentificationDocumentViewHolder(itemView: View) :
    BaseViewHolder(itemView) {

    /** Sets [value] and shows or hides the field together with its title. */
    private fun bindField(
        textView: TextView,
        titleView: TextView,
        isShowView: Boolean,
        value: String?
    ) {
        // The text is set before visibility, so a hidden field still drops any text from an
        // earlier bind.
        textView.text = value
        textView.showOrSetVisibility(isShowView)
        titleView.showOrSetVisibility(isShowView)
    }

    fun bindDocument(model: IdentificationItem.DocumentItem) {
        model.data.let {
            // The code is passed as a string, so a null code is looked up as "null". When no type
            // matches, the result is null and the name is hidden.
            val payDocument =
                IdentificationDocumentType
                    .getDocumentNameByCode(
                        documentCode = it.code.toString()
                    )

            // The name view serves as its own title. The string resource of the type is resolved
            // only when a type was found.
            bindField(
                itemView.findViewById(ViewIds.tvDocumentName),
                itemView.findViewById(ViewIds.tvDocumentName),
                payDocument != null,
                payDocument?.let { type ->
                    itemView.resources.getString(type.documentNameResId)
                },
            )

            // Shown only when both parts exist, since the template would otherwise print "null".
            // For example, "AB" and "123" give "AB 123".
            bindField(
                itemView.findViewById(ViewIds.tvPassportSeriesAndNumber),
                itemView.findViewById(ViewIds.tvTitlePassportSeriesAndNumber),
                it.series != null && it.number != null,
                value = "${it.series} ${it.number}"
            )
            bindField(
                itemView.findViewById(ViewIds.tvIssued),
                itemView.findViewById(ViewIds.tvTitleIssued),
                it.issuerName != null,
                value = it.issuerName
            )
            // For example, "2015-03-01" becomes "01.03.2015". A null or unparsable date leaves the
            // text null and hides both views.
            bindField(
                itemView.findViewById(ViewIds.tvPassportIssuedDate),
                itemView.findViewById(ViewIds.tvTitlePassportIssuedDate),
                parseDate(it.issueDate,
                    format = "yyyy-MM-dd"
                )?.formatWith("dd.MM.yyyy") != null,
                value = parseDate(it.issueDate,
                    format = "yyyy-MM-dd"
                )
                    ?.formatWith("dd.MM.yyyy")
            )

            // The end date uses the same parse-and-format rule as the issue date.
            bindField(
                itemView.findViewById(ViewIds.tvPassportDateValidity),
                itemView.findViewById(ViewIds.tvTitlePassportDateValidity),
                parseDate(it.endDate, format = "yyyy-MM-dd")
                    ?.formatWith("dd.MM.yyyy") != null,
                value = parseDate(it.endDate, format = "yyyy-MM-dd")
                    ?.formatWith("dd.MM.yyyy")
            )
        }
    }

    companion object
}
