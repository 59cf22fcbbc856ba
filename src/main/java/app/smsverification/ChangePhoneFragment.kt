/*
 * Shows the change-phone screen as three containers in turn: phone entry, SMS code entry and
 * success. It forwards the typed phone, Next clicks, completed codes and resend clicks to
 * ChangePhonePresenter. The presenter calls back through ChangePhoneView to swap containers,
 * enable Next and switch the line under the code header between a countdown and a resend link.
 */
package app.smsverification

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.animation.shake
import com.selfwork.android.R
import app.common.KeyboardUtils
import app.common.applyMask
import app.common.invisible
import app.common.show
import kotlinx.android.synthetic.main.fragment_profile_change_phone.*
import com.daltario.android.widgets.pin_code_change.container.setCodeListener
import app.menu.BaseMenuFragment
import moxy.presenter.InjectPresenter

class ChangePhoneFragment : BaseMenuFragment(), ChangePhoneView {
    @InjectPresenter
    lateinit var presenter: ChangePhonePresenter

    override fun getLayoutResId(): Int = R.layout.fragment_profile_change_phone

    override fun initViews(savedInstanceState: Bundle?) {
        // Each edit passes the text to the presenter, which stores it and answers with
        // setPhoneValid.
        etPhone.applyMask(
            "+7 (9[00]) [000]-[00]-[00]",
            onTextChanged = { s: String ->
                presenter.onPhoneChanged(s)
            }
        )

        btnNext.setOnClickListener(::onContinueClicked)
        smsCodeView.setCodeListener {
            KeyboardUtils.hideKeyboard(activity)
            presenter.confirmSmsCode(it)
        }
        btnBack.setOnClickListener(::onBackClicked)
    }

    override fun clearCode() {
        smsCodeView.clearText()
    }

    /**
     * Runs after a successful code request. The phone container fades out and becomes invisible,
     * while the code container is shown and faded in after 400 ms; its cells are reset in the
     * block passed to the fade-in.
     */
    override fun showCodeInput() {
        sequenceOf(changingContainer).fadeOutSequence {
            changingContainer.invisible()
        }
        codeContainer.show()
        sequenceOf(codeContainer).fadeInSequence(startDelay = 400L) {
            smsCodeView.resetCells()
        }
    }

    override fun resetCodeView() {
        smsCodeView.apply {
            shake()
            clearCode()
        }
    }

    private fun onContinueClicked(view: View) {
        KeyboardUtils.hideKeyboard(activity)
        presenter.requestCodeIfValid()
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onResendClicked(view: View) {
        presenter.onResendCodeClicked()
    }

    override fun onViewsReady() {
        menuRouter?.hideToolbar()
        menuRouter?.expandHeader()
        menuRouter?.setTitle2(getString(R.string.menu_title_change_phone))
        sequenceOf(slidingContainer).fadeInSequence(startDelay = 400L)
    }

    override fun onBeforeDestroyView() {
        sequenceOf(slidingContainer).fadeOutSequence()
    }

    /**
     * Same swap as showCodeInput, from code entry to success; in the fade-in block the valid mark
     * appears 300 ms later and the progress bar animates to 1.0.
     */
    override fun showSuccess() {
        sequenceOf(codeContainer).fadeOutSequence {
            codeContainer.invisible()
        }
        successContainer.show()
        sequenceOf(successContainer).fadeInSequence(startDelay = 400L) {
            vmValidMark.postDelayed({
                vmValidMark.show()
            }, 300L)
            pbProgress.animateProgress(1.0f)
        }
    }

    /**
     * Turns tvPhone into an underlined, clickable resend link; showResendTimer undoes each of
     * these changes.
     */
    override fun showResendLink() {
        tvHeader.text = getString(R.string.auth_label_you_not_entered_code)
        tvPhone.apply {
            text = getString(R.string.auth_label_request_sms_code_again)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.element_primary))
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(::onResendClicked)
        }
    }

    override fun showResendTimer(resendTime: Long) {
        tvHeader.text = getString(R.string.auth_label_input_sms_code_from_sms)
        tvPhone.apply {
            // Zero-pads single digits, e.g. 7 gives "0:07" and 12 gives "0:12".
            val timeStr = if (resendTime > 9) "0:%d" else "0:0%d"
            text = getString(R.string.format_auth_label_request_sms_code_again, timeStr.format(resendTime))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.element_quaternary))
            paintFlags = 0
            setOnClickListener(null)
        }
    }

    /**
     * requestCodeIfValid repeats the same check, so the button state is not the only gate on a
     * code request.
     */
    override fun setPhoneValid(valid: Boolean) {
        if (valid) {
            vmPhoneValid.show()
        } else {
            vmPhoneValid.hide()
        }
        btnNext.isEnabled = valid
    }
}
