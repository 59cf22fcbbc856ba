/*
 * View contract for payment screens that adds nothing to ActionView.
 */
package app.payment

import app.mvp.base.ActionView

interface PaymentView : ActionView {
}
