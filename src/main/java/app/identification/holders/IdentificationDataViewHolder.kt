/*
 * Fills the main identity-document card from one item's data, one labelled field at a time. Every
 * field goes through bindField, which sets the text and then shows or hides the value together
 * with its title. A field is shown only when its source data is present, or, for dates, when the
 * date parses. Dates are read as yyyy-MM-dd and shown as dd.MM.yyyy.
 */
package app.identification.holders

import android.view.View
import android.widget.TextView
import app.ui.base.BaseViewHolder
import app.common.formatWith
import app.common.parseDate
import app.common.showOrSetVisibility
import app.config.ViewIds
import identification.IdentificationItem

class IdentificationDataViewHolder(itemView: View) :
    BaseViewHolder(itemView) {

    /** Sets [value] and shows or hides the field together with its title. */
    private fun bindField(
        textView: TextView,
        titleView: TextView,
        isShowView: Boolean,
        value: String?
    ) {
        // The text is written even when the field is hidden, so a recycled holder keeps no text
        // from its previous item.
        textView.text = value
        textView.showOrSetVisibility(isShowView)
        titleView.showOrSetVisibility(isShowView)
    }

    fun bindData(model: IdentificationItem.DocumentMainItem) {
        model.data.let {
            // The same view is passed as both value and title, so it is toggled twice with the
            // same flag. A null name makes the value the text "null", but the visibility flag
            // hides it.
            bindField(
                itemView.findViewById(ViewIds.tvDocumentName),
                itemView.findViewById(ViewIds.tvDocumentName),
                it.documentType?.name != null,
                value = it.documentType?.name.toString()
            )

            // Only firstName decides visibility. The value is the last, first and middle names
            // that are present, joined by spaces.
            bindField(
                itemView.findViewById(ViewIds.tvFio),
                itemView.findViewById(ViewIds.tvTitleFio),
                it.firstName != null,
                value = listOfNotNull(it.lastName, it.firstName, it.middleName).joinToString(" ")
            )
            // This field and the registration address below are shown only when non-null; an empty
            // string is still shown.
            bindField(
                itemView.findViewById(ViewIds.tvPlaceOfBirth),
                itemView.findViewById(ViewIds.tvTitlePlaceOfBirth),
                it.birthPlace != null,
                value = it.birthPlace
            )
            bindField(
                itemView.findViewById(ViewIds.tvPlaceRegistration),
                itemView.findViewById(ViewIds.tvTitlePlaceRegistration),
                it.registrationAddress != null,
                value = it.registrationAddress
            )
            // The template would print "null" for a missing part, which is why both parts must be
            // non-null to show. For example, "AB" and "123" give "AB 123".
            bindField(
                itemView.findViewById(ViewIds.tvPassportSeriesAndNumber),
                itemView.findViewById(ViewIds.tvTitlePassportSeriesAndNumber),
                it.passportSerie != null && it.passportNumber != null,
                value = "${it.passportSerie} ${it.passportNumber}"
            )
            // Uses the same rule as series and number, joining issuer and issued-by with a space.
            bindField(
                itemView.findViewById(ViewIds.tvIssued),
                itemView.findViewById(ViewIds.tvTitleIssued),
                it.passportIssuer != null && it.passportIssuedBy != null,
                value = "${it.passportIssuer} ${it.passportIssuedBy}"
            )
            // The date is parsed twice, once for the flag and once for the value. For example,
            // "1990-05-17" becomes "17.05.1990". A null or unparsable date hides the field and
            // sets the text to "".
            bindField(
                itemView.findViewById(ViewIds.tvDateOfBirth),
                itemView.findViewById(ViewIds.tvTitleDateOfBirth),
                parseDate(it.birthDate,
                    format = "yyyy-MM-dd"
                )?.formatWith("dd.MM.yyyy") != null,
                value = parseDate(it.birthDate,
                    format = "yyyy-MM-dd"
                )?.formatWith("dd.MM.yyyy") ?: ""
            )
            // Uses the same date conversion as birth date, except that a failed parse leaves the
            // text null rather than "".
            bindField(
                itemView.findViewById(ViewIds.tvPassportIssuedDate),
                itemView.findViewById(ViewIds.tvTitlePassportIssuedDate),
                parseDate(it.passportIssueDate,
                    format = "yyyy-MM-dd"
                )?.formatWith("dd.MM.yyyy") != null,
                value = parseDate(it.passportIssueDate,
                    format = "yyyy-MM-dd"
                )?.formatWith("dd.MM.yyyy")
            )
            // The end date follows the same conversion, with the format passed by position in the
            // value call.
            bindField(
                itemView.findViewById(ViewIds.tvPassportDateValidity),
                itemView.findViewById(ViewIds.tvTitlePassportDateValidity),
                parseDate(it.passportEndDate,
                    format = "yyyy-MM-dd"
                )?.formatWith("dd.MM.yyyy") != null,
                value = parseDate(it.passportEndDate,
                    "yyyy-MM-dd"
                )?.formatWith("dd.MM.yyyy")
            )

            // INN, SNILS, email and phone are each shown exactly when non-null.
            bindField(
                itemView.findViewById(ViewIds.tvINN),
                itemView.findViewById(ViewIds.tvTitleINN),
                it.inn != null,
                value = it.inn
            )
            bindField(
                itemView.findViewById(ViewIds.tvShils),
                itemView.findViewById(ViewIds.tvTitleSnils),
                it.snils != null,
                value = it.snils
            )
            bindField(
                itemView.findViewById(ViewIds.tvEmail),
                itemView.findViewById(ViewIds.tvTitleEmail),
                it.email != null,
                value = it.email
            )
            bindField(
                itemView.findViewById(ViewIds.tvPhone),
                itemView.findViewById(ViewIds.tvTitlePhone),
                it.phone != null,
                value = it.phone
            )
        }
    }

    companion object
}
