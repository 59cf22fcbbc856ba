/*
 * Display contract the confirm-payment presenter drives: operation details, the empty state,
 * progress and success indicators.
 */
package app.confirmpayment

import app.mvp.base.ActionView

interface ConfirmPaymentView : ActionView {

	fun showOperationDetails(operationDetails : ConfirmPaymentModel)

	fun showEmptyState()

	fun showProgress()

	fun showSuccess()

	fun hideSuccess()

}
