/*
 * Screen contract OfferPresenter calls to report rejection, open a URL and go to login.
 */
package app.offer

import app.mvp.base.ActionView

interface OfferView : ActionView {

	fun onOfferRejected()

	fun openUrl(url: String)

	fun navigateToLogin()

}
