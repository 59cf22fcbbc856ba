/*
 * Shows the closing screen of an authentication flow, picking title and description text from the
 * AuthFlow passed in its arguments, and animates its views in and out. newInstance stores the flow
 * under "flow_key" and initViews reads it back, so the fragment must be built through newInstance.
 * The base class is expected to call initViews, onViewsReady and onBeforeDestroyView.
 */
package auth.success2

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.children
import app.animation.fadeInFromAlpha
import app.animation.animateFadeOutToVisibility
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.auth6.BaseAuthFragment
import com.daltario.android.presentation.auth.AuthFlow
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_auth_success_action.*

class AuthSuccessFragment : BaseAuthFragment() {

    companion object Factory {
        fun newInstance(authFlow: AuthFlow) = AuthSuccessFragment().apply {
            arguments = bundleOf("flow_key" to authFlow)
        }
    }

    override fun getLayoutResId() = R.layout.fragment_auth_success_action

    override fun initViews(savedInstanceState: Bundle?) {
        // Missing arguments or a null value end in a failed cast, and a value of another type
        // throws ClassCastException, so a flow is required.
        val flow = arguments?.let { args ->
            val value = args.get("flow_key")
            if (value != null && value !is AuthFlow) {
                throw ClassCastException("Property flow_key has different class type")
            }
            value as AuthFlow
        } as AuthFlow
        // Flows other than these two leave the title and description as the layout sets them.
        when (flow) {
            AuthFlow.REGISTRATION -> {
                titleView.text =
                    getString(R.string.auth_label_title_success_registration)
                descriptionView.text =
                    getString(R.string.auth_label_title_success_registration_desc)
            }
            AuthFlow.PASSWORD_RECOVERY -> {
                titleView.text =
                    getString(R.string.auth_label_title_success_recovery_password)
                descriptionView.text =
                    getString(R.string.auth_label_title_success_recovery_password_desc)
            }
            else -> {}
        }

        continueButton.setOnClickListener {
            // With no callbacks attached, the tap does nothing.
            callbacks?.onSignUpClick()
        }
    }

    override fun onViewsReady() {
        toolbar.fadeInFromAlpha(0f, 300L)
        slidingContainer.children.fadeInSequence(duration = 300)
    }

    override fun onBeforeDestroyView() {
        toolbar.animateFadeOutToVisibility()
        slidingContainer.children.animateStaggeredFadeOut(duration = 200)
    }
}
