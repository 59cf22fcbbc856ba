/*
 * Looks up the payment by id once, when the presenter is built, and passes it to showPayment; if
 * no record is found, the view gets no call.
 */
package app.partner.payment

import app.inject.BasePresenter
import com.daltario.android.model.db.TeldaRoRealm
import com.daltario.android.model.repos.getTeldaRoById

class PaymentPreviewPresenter(private val paymentId: String) : BasePresenter<PaymentPreviewView>() {

    init { loadPayment() }

    private fun loadPayment() {
        val payment: TeldaRoRealm? = getTeldaRoById(realm, paymentId)
        if (payment != null) view.showPayment(payment)
    }
}
