/*
 * Password setup screen: the fragment forwards each text change and the Continue tap to the
 * presenter, and the presenter answers through the AuthView methods here, enabling Continue,
 * setting the title and opening the confirmation step. The arguments written by newInstance are
 * read back by createPresenter under the same three keys.
 */
package app.auth8

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.animation.fadeInFromAlpha
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.animation.fadeOutToVisibility
import app.auth6.BaseAuthFragment
import app.common.KeyboardUtils
import app.common.setOnTextChanged
import com.daltario.android.presentation.auth.AuthFlow
import com.daltario.android.widgets.CustomEditText
import com.selfwork.android.R

/**
 * Password setup: AuthActivity opens it once the SMS code of registration or password recovery is
 * confirmed, and it hands the password on to the confirmation screen.
 */
class AuthFragment : BaseAuthFragment(), AuthView {

    /**
     * Must be assigned before the user can type or tap, since the listeners set up in initViews
     * call it.
     */
    lateinit var presenter: AuthPresenter

    override fun getLayoutResId() = R.layout.fragment_auth_password_setup

    override fun initViews(savedInstanceState: Bundle?) {
        // Each change sends the whole text, and the presenter answers with setupPasswordValid to
        // toggle Continue.
        requireView().findViewById<CustomEditText>(R.id.etPassword).setOnTextChanged { presenter.onPasswordChanged(it) }
        requireView().findViewById<Button>(R.id.btnContinue).setOnClickListener {
            KeyboardUtils.hideKeyboard(requireActivity())
            // The presenter opens confirmation only if the last password it received is strong, so
            // a tap with a weak password does nothing.
            presenter.onContinue()
        }
        requireView().findViewById<ImageView>(R.id.btnBack).setOnClickListener { onActionClick() }
    }

    override fun onViewsReady() {
        requireView().findViewById<FrameLayout>(R.id.toolbar).fadeInFromAlpha(0f, 300L)
        // The toolbar starts from alpha 0, and the container's children then fade in one after
        // another, 300 ms each.
        requireView().findViewById<LinearLayout>(R.id.slidingContainer).children.fadeInSequence(duration = 300L)
    }

    override fun onBeforeDestroyView() {
        // Duration 0 hides the toolbar at once while the children fade out in sequence.
        requireView().findViewById<FrameLayout>(R.id.toolbar).fadeOutToVisibility(duration = 0L)
        requireView().findViewById<LinearLayout>(R.id.slidingContainer).children.fadeOutSequence()
    }

    override fun setupPasswordValid(isValid: Boolean) {
        requireView().findViewById<Button>(R.id.btnContinue).isEnabled = isValid
    }

    override fun setupAuthFlow(authFlow: AuthFlow) {
        // Only password recovery gets the new-password title; every other flow gets the plain one.
        requireView().findViewById<TextView>(R.id.tvTitle).setText(
            if (authFlow == AuthFlow.PASSWORD_RECOVERY) R.string.auth_label_setup_new_password else R.string.auth_label_setup_password
        )
    }

    override fun openPasswordConfirmation(phone: String, pinAcceptId: Long, password: String, authFlow: AuthFlow) {
        // With no callbacks attached the safe call skips it, so nothing opens.
        callbacks?.onPhoneConfirmed(phone, pinAcceptId, password, authFlow)
    }

    /** Read back by createPresenter under the same keys. */
    fun createPresenter() = AuthPresenter(
        requireArguments().getString("phone", ""),
        requireArguments().getLong("pin_accept_id"),
        requireArguments().getSerializable("auth_flow") as AuthFlow
    )

    companion object {
        // The keys must match those createPresenter reads; a missing auth_flow gives null, and
        // casting it to AuthFlow throws.
        fun newInstance(phone: String, pinAcceptId: Long, authFlow: AuthFlow) = AuthFragment().apply {
            arguments = Bundle().apply {
                putString("phone", phone)
                putLong("pin_accept_id", pinAcceptId)
                putSerializable("auth_flow", authFlow)
            }
        }
    }
}
