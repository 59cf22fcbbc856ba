/*
 * Serializable pairing of a title and message with the payment details awaiting confirmation.
 */
package app.confirmpayment

import java.io.Serializable

data class ConfirmPaymentModel(val title : String, val message : String, val attributes : ConfirmPaymentDetails) : Serializable
