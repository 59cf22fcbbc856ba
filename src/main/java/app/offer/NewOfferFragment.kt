/*
 * Screen asking the user to accept a new offer. Its submit and check buttons call OfferPresenter,
 * and the description text turns the terms-of-use phrase into a clickable span. That span and a
 * separate terms link both ask the presenter to open the terms page, which the fragment shows in
 * WebViewActivity. A rejected offer logs the user out through the auth callbacks, and acceptance
 * moves the flow to login. On entry the logo and the container's children fade in; before the view
 * is destroyed they fade out.
 */
package app.offer

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.core.view.children
import app.animation.animateFadeInFromAlpha
import app.animation.animateFadeOutToVisibility
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.auth6.BaseAuthFragment
import app.common.getColor
import app.text.SpanUtils
import com.daltario.android.presentation.WebViewActivity
import com.daltario.android.presentation.auth.AuthFlow
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_new_offer.*

class NewOfferFragment : BaseAuthFragment(), OfferView {

	override fun getLayoutResId(): Int = R.layout.fragment_new_offer

	// initViews uses this presenter, so it must be assigned before initViews runs, or an
	// UninitializedPropertyAccessException is thrown.
	lateinit var presenter: OfferPresenter

	override fun initViews(state: Bundle?) {
		setupTermsText()
		submitButton.setOnClickListener { presenter.submitOffer() }
		checkStateButton.setOnClickListener { presenter.checkOfferState() }
	}

	private fun setupTermsText() {
		val fullText = getString(R.string.offer_label_terms_of_use)
		val text = getString(R.string.offer_label_description)
		// If the description lacks the phrase, indexOf gives -1 and the range becomes -1 to
		// length-1, e.g. -1 to 11 for a 12-character phrase, which is not a valid span range.
		val termsStartPos = text.indexOf(fullText)
		val termsEndPos = termsStartPos + fullText.length
		val spannable = SpannableString(text)
		val context = requireContext()
		SpanUtils.setClickableSpan(spannable, context.getColor(R.color.element_secondary), true,
			termsStartPos, termsEndPos, presenter::onClickTermsOfUse)
		termsText.text = spannable
		// Without LinkMovementMethod, taps on the text would not reach the clickable span.
		termsText.movementMethod = LinkMovementMethod.getInstance()
		termsLink.setOnClickListener { presenter.onClickTermsOfUse() }
	}

	override fun onOfferRejected() {
		// callbacks is nullable, so nothing happens when no callbacks object is set.
		callbacks?.onLogout()
	}

	override fun onViewsReady() {
		// The logo fades from alpha 0 over 400 ms while the container's children fade in one after
		// another, each over the same 400 ms.
		logo.animateFadeInFromAlpha(0f, 400L)
		slidingContainer.children.fadeInSequence(duration = 400L)
	}

	override fun onBeforeDestroyView() {
		logo.animateFadeOutToVisibility()
		slidingContainer.children.animateStaggeredFadeOut()
	}

	override fun openUrl(url: String) {
		startActivity(WebViewActivity.newIntent(requireContext(), url))
	}

	override fun navigateToLogin() {
		callbacks?.onProfileLoaded(AuthFlow.LOGIN)
	}

}
