/*
 * Maps notification event ids to drawable icons; several ids share one icon.
 */
package app.mainscreen

import com.selfwork.android.R

enum class NotificationType(private val eventId: Int, private val icoRes: Int) {
    COLLABORATION_REQUEST(57, R.drawable.ic_notifications),
    AUTHORIZATION_SUCCESS(68, R.drawable.ic_goblet),
    AUTHORIZATION_FAILED(69, R.drawable.ic_information_red),
    PAYMENT_SUCCESS(2, R.drawable.ic_russian_rubl),
    STATUS_CONFIRM(70, R.drawable.ic_empty_taxes),
    PHONE_CHANGED(28, R.drawable.ic_information_red),
    ENTER_FAILED(8, R.drawable.ic_information_red),
    REQUEST_PAID(67, R.drawable.ic_request_paid),
    INVOICE_PAID(66, R.drawable.ic_russian_rubl),
    RECEIPT(13, R.drawable.ic_russian_rubl),
    KOPIM(79, R.drawable.ic_russian_rubl),
    ;

    companion object {
        /**
         * Linear scan over the constants that returns the matching icon, or null for an unlisted
         * id; for example 2 gives ic_russian_rubl and 65 gives null.
         */
        fun iconForEvent(id: Int): Int? {
            val notificationType = values().find { type -> type.eventId == id }
            return notificationType?.icoRes
        }
    }
}
