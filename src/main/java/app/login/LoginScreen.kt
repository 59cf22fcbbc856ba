/*
 * Wires the two buttons to the presenter, which calls toLogin or toRegistration back on this
 * screen. Those methods hand off to the host's callbacks. The children of the sliding container
 * fade in one after another once the views are ready, and fade out before the view is destroyed.
 */
package app.login

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.children
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.auth6.BaseAuthFragment
import com.selfwork.android.R

/**
 * AuthActivity's first screen outside the PIN flow, and where logout returns: login opens the
 * login form (onSignUpClick), registration the phone step (onRetry).
 */
class LoginScreen : BaseAuthFragment(), LoginView {

    /**
     * Must be set before either button is clicked, or the lateinit read throws.
     */
    lateinit var presenter: LoginPresenter

    override fun getLayoutResId() = R.layout.fragment_auth_start

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.btnLogin).setOnClickListener { presenter.onLoginClicked() }
        requireView().findViewById<Button>(R.id.btnRegistration).setOnClickListener { presenter.onRegistrationClicked() }
    }

    override fun onViewsReady() {
        requireView().findViewById<LinearLayout>(R.id.slidingContainer).children.fadeInSequence(duration = 300L)
    }

    override fun onBeforeDestroyView() {
        requireView().findViewById<LinearLayout>(R.id.slidingContainer).children.fadeOutSequence()
    }

    override fun toLogin() {
        // With callbacks null, the click does nothing.
        callbacks?.onSignUpClick()
    }

    override fun toRegistration() {
        callbacks?.onRetry()
    }
}
