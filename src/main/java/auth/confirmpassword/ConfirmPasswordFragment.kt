/*
 * Shows the screen where the user re-types a password and hands every edit and the Next tap to
 * ConfirmPasswordPresenter, which decides what the screen shows. The presenter is built from the
 * arguments that newInstance puts in the bundle, so the two must use the same keys. In the other
 * direction, the presenter calls setTitleForFlow, setButtonEnabled and navigateNext. The toolbar
 * and content rows fade in once the views are ready and fade out before the view is destroyed.
 */
package auth.confirmpassword

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.animation.animateFadeInFromAlpha
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.animation.fadeOutToVisibility
import app.auth6.BaseAuthFragment
import app.common.KeyboardUtils
import app.common.setOnTextChanged
import app.config.ViewIds
import androidx.core.view.children
import com.daltario.android.presentation.auth.AuthFlow
import com.daltario.android.widgets.CustomEditText
import com.selfwork.android.R
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ConfirmPasswordFragment : BaseAuthFragment(), ConfirmPasswordView {
    override fun getLayoutResId(): Int = R.layout.fragment_auth_confirm_password

    @InjectPresenter
    lateinit var presenter: ConfirmPasswordPresenter

    companion object Factory {
        /**
         * Stores each value under a string key that createPresenter reads back, so renaming a key
         * in one place only breaks presenter creation; the flow goes in as a Serializable.
         */
        fun newInstance(phone: String, pinAcceptId: Long, password: String, authFlow: AuthFlow): ConfirmPasswordFragment {
            return ConfirmPasswordFragment().apply {
                arguments = Bundle().apply {
                    putString("phone", phone)
                    putLong("pin_accept_id", pinAcceptId)
                    putString("password", password)
                    putSerializable("auth_flow", authFlow)
                }
            }
        }
    }

    /**
     * Each text change passes the whole current text to the presenter, which rehashes it and
     * rechecks its strength on every keystroke.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        view?.findViewById<Button>(ViewIds.BTN_NEXT)!!.setOnClickListener { onConfirmClicked(it) }
        val confirmPassword = view?.findViewById<CustomEditText>(ViewIds.INPUT_CONFIRM_PASSWORD)
        confirmPassword!!.setOnTextChanged { presenter.setPassword(it) }
    }

    override fun onViewsReady() {
        val toolbar = view?.findViewById<FrameLayout>(ViewIds.FL_AUTH_TOOLBAR)
        toolbar!!.animateFadeInFromAlpha( 0f, 300)

        // Animate all sliding fields
        val contentBlock = view?.findViewById<LinearLayout>(ViewIds.LL_AUTH_CONTENT)
        // The content block's children are animated with a 300 ms duration, the same duration as
        // the toolbar fade above.
        contentBlock!!.children.fadeInSequence(duration = 300)
    }

    /**
     * Runs the exit animations on the same toolbar and content block that onViewsReady faded in.
     */
    override fun onBeforeDestroyView() {
        val toolbar = view?.findViewById<FrameLayout>(ViewIds.FL_AUTH_TOOLBAR)
        toolbar!!.fadeOutToVisibility()

        val contentBlock = view?.findViewById<LinearLayout>(ViewIds.LL_AUTH_CONTENT)
        contentBlock!!.children.animateStaggeredFadeOut()
    }

    /**
     * The presenter annotation makes this the factory for the presenter, so the arguments are read
     * here rather than in initViews; the password is read as nullable.
     */
    @ProvidePresenter
    fun createPresenter(): ConfirmPasswordPresenter {
        val phone = arguments?.get("phone") as String
        val pinAcceptId = arguments?.get("pin_accept_id") as Long
        val password = arguments?.get("password") as String?
        val authFlow = arguments?.get("auth_flow") as AuthFlow
        return ConfirmPasswordPresenter(phone, pinAcceptId, password, authFlow)
    }

    private fun onConfirmClicked(view: View) {
        // The keyboard is hidden before the presenter acts, so a loading state or mismatch message
        // is not covered by it.
        KeyboardUtils.hideKeyboard(activity)
        presenter.onContinue()
    }

    /**
     * The presenter enables the button only for a strong password, and the strength subtitle turns
     * to the error colour whenever it is disabled.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        val button = view?.findViewById<Button>(ViewIds.BTN_NEXT)
        button!!.isEnabled = enabled

        val color = ContextCompat.getColor(
            requireContext(),
            if (enabled) R.color.element_quaternary else R.color.error
        )
        val subtitle = view?.findViewById<TextView>(ViewIds.TV_PASSWORD_STRENGTH)
        subtitle!!.setTextColor(color)
    }

    override fun setTitleForFlow(authFlow: AuthFlow) {
        // Registration changes both the header and the input hint, recovery changes only the
        // header, and any other flow keeps the layout's texts.
        when (authFlow) {
            AuthFlow.REGISTRATION -> {
                view?.findViewById<TextView>(ViewIds.HEADER_TITLE)!!.setText(R.string.auth_label_confirm_password)
                view?.findViewById<CustomEditText>(ViewIds.INPUT_CONFIRM_PASSWORD)!!.hint = getString(R.string.auth_label_confirm_password)
            }

            AuthFlow.PASSWORD_RECOVERY -> {
                view?.findViewById<TextView>(ViewIds.HEADER_TITLE)!!.setText(R.string.auth_label_confirm_new_password)
            }

            else -> Unit
        }
    }

    override fun navigateNext(authFlow: AuthFlow) {
        // If no callbacks are attached, the safe call skips navigation without an error.
        callbacks?.onAuthSuccess(authFlow)
    }
}
