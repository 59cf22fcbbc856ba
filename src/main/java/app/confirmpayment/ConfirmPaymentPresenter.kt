/*
 * Keeps an in-memory list of payment confirmations awaiting the user and drives ConfirmPaymentView
 * from it, showing the most recently added entry. confirmPayment sends the md5 of the entered
 * password for the entry's operation id. On completion the entry is removed and success is shown.
 * On failure the error is shown, the entry is removed, and the next pending entry or the empty
 * state is displayed.
 */
package app.confirmpayment

import app.common.applySchedulers
import app.common.md5
import app.inject.BasePresenter
import com.daltario.android.model.dto.references.ConfirmPaymentRequest
import io.reactivex.rxkotlin.subscribeBy

class ConfirmPaymentPresenter : BasePresenter<ConfirmPaymentView>() {

	private val pendingOperations = ArrayList<ConfirmPaymentModel>()

	private fun finishConfirmedOperation(operationDetails : ConfirmPaymentModel) {
		pendingOperations.remove(operationDetails)
		viewState.setLoading(false)
		viewState.showSuccess()
	}

	private fun finishFailedOperation(e : Throwable, operationDetails : ConfirmPaymentModel) {
		showError(e)
		pendingOperations.remove(operationDetails)
		viewState.setLoading(false)
		refreshOperations()
	}

	fun addOperation(operationDetails : ConfirmPaymentModel) {
		// Progress is shown and success hidden only when another operation was already pending
		// before this one.
		if (pendingOperations.isNotEmpty()) {
			viewState.showProgress()
			viewState.hideSuccess()
		}
		pendingOperations.add(operationDetails)
		viewState.showOperationDetails(operationDetails)
	}

	fun confirmPayment(operationDetails : ConfirmPaymentModel) {
		viewState.setLoading(true)
		// toLong throws on a non-numeric operation id, so no request is made in that case.
		addDisposable(restApi.paymentService.confirmPaymentWithoutCheck(preferences.userId,
			operationDetails.attributes.operationId.toLong(), ConfirmPaymentRequest(md5(operationDetails.attributes.password)))
			.applySchedulers()
			.subscribeBy(
				onError = { finishFailedOperation(it, operationDetails) },
				onComplete = { finishConfirmedOperation(operationDetails) }
			))
	}

	fun refreshOperations() {
		if (pendingOperations.isNotEmpty()) {
			viewState.hideSuccess()
			viewState.showOperationDetails(pendingOperations.last())
		} else {
			viewState.showEmptyState()
		}
	}

	fun removeOperation(operationDetails : ConfirmPaymentModel) {
		pendingOperations.remove(operationDetails)
		refreshOperations()
	}

}
