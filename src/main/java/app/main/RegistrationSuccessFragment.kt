/*
 * Shows the registration success screen and forwards taps to RegistrationSuccessPresenter, which
 * answers through the RegistrationSuccessView methods implemented here. initViews builds a
 * clickable status label and binds both buttons. The primary button leads through
 * presenter.onFirstAction and showProgress to callbacks?.onSkip(). The secondary button leads
 * through onSecondAction and hideProgress2 to callbacks?.onClose(). onViewsReady and
 * onBeforeDestroyView run the entry and exit animations on the toolbar and on the children of the
 * sliding container.
 */
package app.main

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.fadeInFromAlpha
import app.animation.animateFadeOutToVisibility
import app.animation.animateStaggeredFadeIn
import app.animation.animateStaggeredFadeOut
import app.auth6.BaseAuthFragment
import app.config.ViewIds
import androidx.core.view.children
import com.selfwork.android.R

class RegistrationSuccessFragment : BaseAuthFragment(), RegistrationSuccessView {

    /**
     * Must be assigned before any button click or status-link tap arrives, since reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: RegistrationSuccessPresenter

    override fun isEnabled(): Boolean = true

    override fun getLayoutResId() = R.layout.fragment_registration_success

    override fun initViews(savedInstanceState: Bundle?) {
        setupStatusText()

        getView()!!.findViewById<Button>(ViewIds.btnPrimary).setOnClickListener(::onFirstButtonClick)
        getView()!!.findViewById<Button>(ViewIds.btnSecondary).setOnClickListener(::onSecondButtonClick)

        setOnClickWithArgs(
            getView()!!.findViewById<TextView>(ViewIds.tvSZStatus),
            R.string.link_registration_what_is_selfwork_status_title,
            R.string.link_registration_what_is_selfwork_status_content,
        )
    }

    private fun setupStatusText() {

        val statusString = getString(R.string.auth_label_sz_status)

        // Characters 43..71 of the status label act as a link
        val spannableString = SpannableString(statusString).apply {
            // setSpan throws IndexOutOfBoundsException when the span end is past the text, so the
            // status label string must be at least 71 characters long.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    presenter.onStatusLinkClick()
                }
            }, 43, 71, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        view!!.findViewById<TextView>(ViewIds.tvSZStatus).text = spannableString
        // LinkMovementMethod is what routes touches to the ClickableSpan, and the transparent
        // highlight removes the background drawn while the link is pressed.
        view!!.findViewById<TextView>(ViewIds.tvSZStatus).movementMethod = LinkMovementMethod.getInstance()
        view!!.findViewById<TextView>(ViewIds.tvSZStatus).highlightColor = Color.TRANSPARENT
    }


    private fun onFirstButtonClick(view: View) {
        presenter.onFirstAction()
    }

    private fun onSecondButtonClick(view: View) {
        presenter.onSecondAction()
    }

    override fun onViewsReady() {

        view!!.findViewById<FrameLayout>(ViewIds.toolbar).fadeInFromAlpha(0f, 300L)

        val buttons = view!!.findViewById<LinearLayout>(ViewIds.slidingContainer)
        val scopes = buttons.children
        scopes.animateStaggeredFadeIn(duration = 300L)
    }

    override fun onBeforeDestroyView() {
        view!!.findViewById<FrameLayout>(ViewIds.toolbar).animateFadeOutToVisibility()

        val buttons = view!!.findViewById<LinearLayout>(ViewIds.slidingContainer)
        val scopes = buttons.children
        scopes.animateStaggeredFadeOut()
    }

    override fun hideProgress2() {
        callbacks?.onClose()
    }

    override fun showProgress() {
        callbacks?.onSkip()
    }

}
