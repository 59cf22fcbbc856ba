/*
 * Accepting the offer calls the accept endpoint and goes to login on completion. Checking the
 * offer state logs out and calls onOfferRejected on success. The terms link opens a fixed terms
 * URL.
 */
package app.offer

import app.common.applySchedulers
import app.inject.BasePresenter
import io.reactivex.rxkotlin.subscribeBy

class OfferPresenter: BasePresenter<OfferView>() {

	private fun goToLogin() {
		viewState.navigateToLogin()
	}

	fun submitOffer() {
		val call = restApi.authService.acceptNewOffer(preferences.userId.toString())
			.applySchedulers()
			.subscribeBy(
				onError = { showError(it) },
				onComplete = { goToLogin() }
			)
		addDisposable(call)
	}

	fun checkOfferState() {
		logout(viewState::onOfferRejected, ::showError)
	}

	fun onClickTermsOfUse() {
		viewState.openUrl("https://terms.example/agreement")
	}

}
