/*
 * Presenter bound to PaymentView that declares no members of its own.
 */
package app.payment

import app.inject.BasePresenter

class PaymentFragment(paymentId: String) : BasePresenter<PaymentView>() {
}
