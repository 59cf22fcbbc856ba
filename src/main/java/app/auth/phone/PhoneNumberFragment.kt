/*
 * Runs the phone-number step of registration: a masked phone field, an agreement radio button with
 * a link, and a continue button. All user input is forwarded to the presenter, which keeps the
 * state. The presenter calls back through PhoneNumberView to set the validation mark, the
 * agreement check and the continue button, and to move to SMS code entry. The presenter must be
 * assigned before any text change or click, because every listener calls it.
 */
package app.auth.phone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.animation.fadeInFromAlpha
import app.animation.fadeOutToVisibility
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.auth6.BaseAuthFragment
import app.common.KeyboardUtils
import app.config.ViewIds
import com.daltario.android.presentation.WebViewActivity
import com.daltario.android.presentation.auth.AuthFlow
import com.daltario.android.widgets.CustomEditText
import com.daltario.android.widgets.ValidationMark
import com.selfwork.android.R
import mask.MatchMode
import com.redmadrobot.inputmask.MaskedTextChangedListener as PhoneMask
import androidx.core.view.children

class PhoneNumberFragment : BaseAuthFragment(), PhoneNumberView {

    companion object {
        /**
         * Fixed "+7" prefix followed by bracketed digit slots; typing 9161234567 displays as "+7
         * (916) 123-45-67".
         */
        const val MASK = "+7 ([000]) [000]-[00]-[00]"
    }

    /**
     * Set from outside this class; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PhoneNumberPresenter

    override fun getLayoutResId() = R.layout.fragment_auth_registration_phone_number
    override fun onViewsReady() {
        // The toolbar starts fully transparent and fades in over 300 ms. The container's children
        // then fade in one after another with the same duration.
        requireView().findViewById<FrameLayout>(ViewIds.toolbar).fadeInFromAlpha(0f, 300L)

        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.fadeInSequence(duration = 300L)
    }

    override fun onBeforeDestroyView() {
        // A duration of 0 hides the toolbar at once, while the children use the sequence's default
        // timing.
        requireView().findViewById<FrameLayout>(ViewIds.toolbar).fadeOutToVisibility(duration = 0L)
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.fadeOutSequence()
    }

    override fun openUrl(url: String) {
        startActivity(WebViewActivity.newIntent(requireContext(), url))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The mask listener is installed first, so the field is formatted before any click handler
        // can reach the presenter.
        setupPhoneField()
        requireView().findViewById<Button>(ViewIds.btnContinue).setOnClickListener {
            // The keyboard is hidden before the SMS request starts, so it does not cover the
            // loading state or the next screen.
            KeyboardUtils.hideKeyboard(requireActivity())
            presenter.onContinue()
        }
        requireView().findViewById<RadioButton>(ViewIds.rbAgreement).setOnClickListener {
            // The radio's own checked state is not read. The presenter flips its flag and pushes
            // the result back through setAgreed, so the presenter's flag is the one that counts.
            presenter.onAgreementToggled()
        }
        requireView().findViewById<TextView>(ViewIds.tvAgreement).setOnClickListener {
            KeyboardUtils.hideKeyboard(requireActivity())
            presenter.onAgreementClicked()
        }
    }

    override fun navigateToSmsCode(phone: String, number: Long, nextTime: Long) {
        // This is a safe call: if callbacks is null, nothing happens. Zero and an empty string are
        // passed as fixed values, and the flow is marked as registration.
        callbacks?.onPaymentAttempt(phone, number, 0, "", nextTime, AuthFlow.REGISTRATION)
    }

    override fun setAgreed(agreed: Boolean) {
        requireView().findViewById<RadioButton>(ViewIds.rbAgreement).isChecked = agreed
        // The selected state of the agreement text follows the radio button, so both show the same
        // state.
        requireView().findViewById<TextView>(ViewIds.tvAgreement).isSelected = agreed
    }

    override fun showPhoneValidation(valid: Boolean) {
        if (valid) {
            requireView().findViewById<ValidationMark>(ViewIds.phoneValidationMark).show()
        } else {
            requireView().findViewById<ValidationMark>(ViewIds.phoneValidationMark).hide()
        }
    }

    override fun setContinueEnabled(enabled: Boolean) {
        requireView().findViewById<Button>(ViewIds.btnContinue).isEnabled = enabled
    }

    /**
     * Sets up the masked input. The watcher is handed to the mask listener rather than added to
     * the field directly, so it runs through the mask's own change handling.
     */
    private fun setupPhoneField() {
        // Masked input; every text change passes the field's text to the presenter
        PhoneMask.installOn(
            requireView().findViewById<CustomEditText>(ViewIds.etPhoneNumber),
            MASK,
            emptyList(),
            emptyList(),
            MatchMode.PREFIX,
            true,
            true,
            object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Re-reads the field instead of using p0. The text still contains mask characters
                // such as "+7 (" and "-". Normalizing them away is left to the presenter.
                override fun afterTextChanged(p0: Editable?) {
                    presenter.onPhoneChanged(
                        requireView().findViewById<CustomEditText>(ViewIds.etPhoneNumber).text.toString()
                    )
                }
            }
        )
    }
}
