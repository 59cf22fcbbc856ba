/*
 * Card transfer details, adding the card number and a masked form of it.
 */
package com.daltario.android.model.transfers

class CardTransferInfo(serviceId: Int) :
        TransferInfo(
                serviceId
        ) {
    var cardNumber = ""

    /**
     * Keeps the first six and last four characters, so 1234567812345678 gives "1234 56**
     * ****5678". cardNumber needs at least six characters, or substring throws.
     */
    val cardMask: String get() {
        return "${cardNumber.substring(0,4)} " +
                "${cardNumber.substring(4, 6)}** " +
                "****" +
                cardNumber.substring(cardNumber.length - 4, cardNumber.length)
    }
}
