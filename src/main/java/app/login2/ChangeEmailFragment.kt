/*
 * Screen for changing the account email, driven by ChangeEmailPresenter through ChangeEmailView.
 * Every text change goes to the presenter, which decides whether sending is allowed, and the send
 * click hides the keyboard before the request starts. On success the form fades out and a success
 * panel fades in with its mark and progress animation.
 */
package app.login2

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.common.KeyboardUtils
import app.common.hide
import app.common.invisible
import app.common.setOnTextChanged
import app.common.show
import app.menu.BaseMenuFragment
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_profile_change_email.*
import com.daltario.android.widgets.hideMark
import com.daltario.android.widgets.showMark
import androidx.core.view.children

class ChangeEmailFragment : BaseMenuFragment(), ChangeEmailView {

    override fun getLayoutResId(): Int = R.layout.fragment_profile_change_email

    lateinit var presenter: ChangeEmailPresenter

    private fun onSendClick(v: View) {
        KeyboardUtils.hideKeyboard(activity)
        presenter.onSendClick()
    }

    private fun onBackClick(v: View) {
        activity?.onBackPressed()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        progressBar.imageTintList = ColorStateList.valueOf(Color.parseColor("#00adb5"))
        etEmail.setOnTextChanged { presenter.onEmailChanged(it) }
        sendButton.setOnClickListener { onSendClick(it) }
        backButton.setOnClickListener { onBackClick(it) }
    }

    override fun onViewsReady() {
        menuRouter?.hideToolbar()
        menuRouter?.expandHeader()
        menuRouter?.setTitle2(getString(R.string.menu_title_change_email))
        slidingContainer.children.fadeInSequence(duration = 400)
    }

    override fun onBeforeDestroyView() {
        slidingContainer.children.fadeOutSequence()
    }

    /**
     * The send button and the mark beside the field always switch together, so the mark shows that
     * the address can be sent.
     */
    override fun setSendEnabled(enabled: Boolean) {
        sendButton.isEnabled = enabled

        if (enabled) {
            emailMark.showMark()
        } else {
            emailMark.hideMark()
        }
    }

    override fun showError9(message: String) {
        tvError.show()
        tvError.text = message
    }

    /**
     * The animation callbacks run after the fades finish, so they reach the views through safe
     * calls; progress animates to full as soon as the fade-in ends, and the success mark follows
     * 300 ms later.
     */
    override fun showSuccess() {
        changingContainer.children.fadeOutSequence {
            changingContainer?.invisible()
        }

        successContainer.show()
        successContainer.children.fadeInSequence(duration = 400) {
            successMark?.postDelayed({ successMark?.showMark() }, 300)
            progressBar?.animateProgress(1f)
        }
    }

    override fun hideError() {
        tvError.hide()
    }
}
