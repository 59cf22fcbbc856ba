/*
 * Shows the phone step of password recovery. A masked phone field reports each change to the
 * Moxy-injected presenter, which answers through setPhoneValid and setContinueEnabled. The
 * continue button hides the keyboard and asks the presenter for a recovery SMS. Once the code is
 * sent, showSmsCodeSent passes the phone, id and resend time to the host callbacks. Toolbar and
 * form rows fade in when the views are ready and fade out before the view is destroyed.
 */
package auth.recovery

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.animation.animateFadeInFromAlpha
import app.animation.animateFadeOutToVisibility
import app.animation.animateStaggeredFadeIn
import app.animation.animateStaggeredFadeOut
import app.auth6.BaseAuthFragment
import app.common.KeyboardUtils
import app.common.applyMask
import app.config.ViewIds
import androidx.core.view.children
import com.daltario.android.widgets.CustomEditText
import com.daltario.android.widgets.ValidationMark
import com.selfwork.android.R
import moxy.presenter.InjectPresenter

class PasswordRecoveryPhoneFragment : BaseAuthFragment(), PhoneRecoveryView {

    /**
     * Moxy creates and binds this presenter; as with any lateinit, reading it before injection
     * throws.
     */
    @InjectPresenter
    internal lateinit var presenter: PhoneRecoveryPresenter

    private val layoutResId = R.layout.fragment_auth_password_recovery_phone

    private fun setupPhoneInput() {
        requireView().findViewById<CustomEditText>(ViewIds.etPhoneNumber).apply {
            // Every value the mask reports goes straight to the presenter, so validity and the
            // button state are re-checked on each keystroke.
            applyMask("+7 (9[00]) [000]-[00]-[00]") {
                presenter.onPhoneChanged(it)
            }
        }
    }

    override fun onViewsReady() {
        requireView().findViewById<FrameLayout>(ViewIds.toolbar).apply {
            this.animateFadeInFromAlpha(0f, 300L)
        }

        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).apply {
            // The sliding container's children fade in one after another, with a 300 ms duration.
            children.animateStaggeredFadeIn(duration = 300L)
        }
    }

    override fun onBeforeDestroyView() {
        requireView().findViewById<FrameLayout>(ViewIds.toolbar).apply {
            this.animateFadeOutToVisibility(duration = 0L)
        }

        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).apply {
            children.animateStaggeredFadeOut()
        }
    }

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupPhoneInput()
        requireView().findViewById<Button>(ViewIds.btnContinue).setOnClickListener {
            // The keyboard is hidden before the request starts.
            KeyboardUtils.hideKeyboard(requireActivity())
            presenter.onContinueClicked()
        }
    }

    override fun showSmsCodeSent(phone: String, id: Long, resendTime: Long) {
        // With no callbacks attached the result is dropped and the screen stays where it is.
        callbacks?.onTokenReceived(phone, id, resendTime)
    }

    override fun setContinueEnabled(enabled: Boolean) {
        requireView().findViewById<Button>(ViewIds.btnContinue).isEnabled = enabled
    }

    override fun setPhoneValid(valid: Boolean) {
        if (valid) requireView().findViewById<ValidationMark>(ViewIds.validationMark).show() else requireView().findViewById<ValidationMark>(ViewIds.validationMark).hide()
    }

    override fun isEnabled(): Boolean {
        callbacks?.onSignUpClick()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
