/*
 * Moxy view contract whose AddToEndSingleTagStrategy keeps only the latest showPayment call for
 * replay to a view that attaches again.
 */
package app.partner.payment

import app.mvp.base.ActionView
import com.daltario.android.model.db.TeldaRoRealm
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleTagStrategy::class)
interface PaymentPreviewView : ActionView {

    fun showPayment(payment: TeldaRoRealm)
}
