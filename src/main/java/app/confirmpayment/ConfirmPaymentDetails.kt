/*
 * Serializable holder for a payment confirmation's password, operation id, sum and currency code.
 */
package app.confirmpayment

import java.io.Serializable

data class ConfirmPaymentDetails(var password : String, var operationId : String, var sum : String, var currencyCode : String) : Serializable
