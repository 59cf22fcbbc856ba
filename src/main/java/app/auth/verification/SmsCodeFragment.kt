/*
 * Runs the SMS code entry screen during sign-in. Each entered code goes to the presenter, and the
 * presenter calls back through the CodeVerificationView methods to run the resend countdown, clear
 * input and move to other screens through callbacks. newInstance packs the launch data into
 * arguments, and readArguments unpacks it under the same keys to build a presenter.
 */
package app.auth.verification

import android.graphics.Paint
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.animation.fadeInFromAlpha
import app.animation.fadeOutToVisibility
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.auth6.BaseAuthFragment
import app.common.KeyboardUtils
import androidx.core.view.children
import com.daltario.android.presentation.auth.AuthFlow
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_auth_sms_code.*
import com.daltario.android.widgets.pin_code_change.container.setCodeListener

class SmsCodeFragment : BaseAuthFragment(), CodeVerificationView {
	/**
	 * Must be assigned before any code entry or back click fires, or the listeners in initViews
	 * throw UninitializedPropertyAccessException.
	 */
	lateinit var presenter: CodeVerificationPresenter

	override fun getLayoutResId() = R.layout.fragment_auth_sms_code

	override fun onViewsReady() {
		toolbar.fadeInFromAlpha(0f, 300L)
		slidingContainer.children.fadeInSequence(duration = 300L) {
			pcAuthVerified.resetCells()
		}
	}

	override fun onBeforeDestroyView() {
		toolbar.fadeOutToVisibility()
		pcAuthVerified.refreshCells()
		slidingContainer.children.fadeOutSequence()
	}

	override fun initViews(savedInstanceState: Bundle?) {
		pcAuthVerified.setCodeListener { code ->
			KeyboardUtils.hideKeyboard(requireActivity())
			// The keyboard is hidden first so it is already closing when the presenter handles the
			// code.
			presenter.submitCode(code)
		}
		ivAuthVerifiedBack.setOnClickListener { presenter.goBack() }
	}

	/**
	 * Once the countdown ends, the label becomes an underlined, primary-colored link that asks the
	 * presenter for a new code.
	 */
	override fun onTimerFinished() {
		tvAuthVerifiedDescription.text = getString(R.string.auth_label_you_not_entered_code)
		tvAuthVerifiedRequestNewCode.apply {
			text = getString(R.string.auth_label_request_sms_code_again)
			setTextColor(ContextCompat.getColor(requireContext(), R.color.element_primary))
			paintFlags = Paint.UNDERLINE_TEXT_FLAG
			setOnClickListener { presenter.resendCode() }
		}
	}

	/**
	 * Called on each countdown tick. It swaps the color, drops the underline and removes the click
	 * listener, so the label cannot request a code while counting.
	 */
	override fun updateResendTimer(tick: Long) {
		tvAuthVerifiedDescription.text = getString(R.string.auth_label_input_sms_code_from_sms)
		tvAuthVerifiedRequestNewCode.apply {
			// Pads single digits, so tick 5 shows "0:05" and tick 12 shows "0:12". A tick of 75
			// would show "0:75".
			text = getString(R.string.format_auth_label_request_sms_code_again, String.format(if (tick > 9) "0:%d" else "0:0%d", tick))
			setTextColor(ContextCompat.getColor(requireContext(), R.color.element_quaternary))
			paintFlags = 0
			setOnClickListener(null)
		}
	}

	override fun openMainScreen() {
		callbacks?.onProfileLoaded(AuthFlow.LOGIN)
	}

	override fun showOfferScreen() {
		callbacks?.onSignInClick()
	}

	override fun setPhone(phone: String) {
		tvAuthVerifiedSubtitle.text = getString(R.string.auth_label_sent_to_number_2, phone)
	}

	override fun showConfirmation(phone: String, pinAcceptId: Long, authFlow: AuthFlow) {
		callbacks?.onCodeSent(phone, pinAcceptId, authFlow)
	}

	/**
	 * Clears the typed code so the user can try again.
	 */
	override fun hideLoading() {
		pcAuthVerified.clearText()
	}

	companion object Factory {
		fun newInstance(
			phone: String,
			pinAcceptId: Long,
			clientId: Long = 0L,
			password: String = "",
			resendTime: Long,
			authFlow: AuthFlow
		) = SmsCodeFragment()
			.also {
				// These keys must match the ones readArguments reads.
				it.arguments = Bundle().apply {
					putString("phone", phone)
					putLong("pin_accept_id", pinAcceptId)
					putLong("client_id", clientId)
					putString("password", password)
					putLong("resend_time_in_seconds", resendTime)
					putSerializable("auth_flow", authFlow)
				}
			}
	}

	fun readArguments(): CodeVerificationPresenter {
		// Each cast throws if its key is absent, because a null argument cannot be cast to a
		// non-null type.
		val phone = arguments?.argument<String>("phone") as String
		val pinAcceptId = arguments?.argument<Long>("pin_accept_id") as Long
		val clientId = arguments?.argument<Long>("client_id") as Long
		val password = arguments?.argument<String>("password") as String
		val resendTime = arguments?.argument<Long>("resend_time_in_seconds") as Long
		val authFlow = arguments?.argument<AuthFlow>("auth_flow") as AuthFlow
		return CodeVerificationPresenter(phone, pinAcceptId, clientId, password, resendTime, authFlow)
	}
}

// Reads a typed argument and reports a stored value of another type by its key
private inline fun <reified T> Bundle.argument(key: String): T {
	val value = get(key)
	// A missing key yields null and passes this check. Only a stored value of another type throws,
	// and the message names the key.
	if (value != null && value !is T) {
		throw ClassCastException("Property $key has different class type")
	}
	return value as T
}
