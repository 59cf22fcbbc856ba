/*
 * Shows the SMS code entry screen and passes each entered code to the presenter. The presenter
 * drives the view back through SmsCodeView2 to show a countdown, a resend button or an error. Each
 * of the three show methods reveals one of the timer text, the resend button and the error
 * container, and hides the others. The request id and resend time travel in the arguments bundle
 * set by newInstance and are read by createPresenter.
 */
package sms

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.base.BaseFragment
import app.common.KeyboardUtils
import app.common.hide
import app.common.show
import app.config.ViewIds
import com.daltario.android.widgets.sms_code.container.SmsCodeView
import com.daltario.android.widgets.sms_code.container.setCodeListener
import com.selfwork.android.R

class SmsCodeFragment : BaseFragment(), SmsCodeView2 {

    override fun getLayoutResId(): Int = R.layout.fragment_sms_code
    lateinit var presenter: SmsCodePresenter

    companion object {
        fun newInstance(requestId: Long, resendTime: Int): SmsCodeFragment {
            return SmsCodeFragment().apply {
                arguments = bundleOf("request_id" to requestId, "resend_time" to resendTime)
            }
        }
    }


    /**
     * Missing keys fall back to 0 for the request id and 60 for the resend time. A value of
     * another type throws ClassCastException, and null arguments make the final cast throw.
     */
    fun createPresenter(): SmsCodePresenter {
        val requestId = arguments?.let { args ->
            val value = args.get("request_id") ?: 0L
            if (value !is Long) throw ClassCastException("Property request_id has different class type")
            value
        } as Long
        val resendTime = arguments?.let { args ->
            val value = args.get("resend_time") ?: 60
            if (value !is Int) throw ClassCastException("Property resend_time has different class type")
            value
        } as Int
        return SmsCodePresenter(requestId, resendTime)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Hides the keyboard before handing the code on. The presenter only acts on a 4-character
        // code.
        requireView().findViewById<SmsCodeView>(ViewIds.smsCodeView).setCodeListener { code ->
            KeyboardUtils.hideKeyboard(activity)
            presenter.onCodeEntered(code)
        }
    }

    override fun showTimer(seconds: Long) {
        requireView().findViewById<LinearLayout>(ViewIds.errorContainer).hide()
        requireView().findViewById<TextView>(ViewIds.btnResendCode).hide()
        requireView().findViewById<TextView>(ViewIds.tvTimer).show()
        requireView().findViewById<TextView>(ViewIds.tvTimer).text =
            getString(R.string.label_resend_sms_code_time, seconds.toString())
    }

    override fun showResendButton() {
        requireView().findViewById<LinearLayout>(ViewIds.errorContainer).hide()
        requireView().findViewById<TextView>(ViewIds.tvTimer).hide()
        requireView().findViewById<TextView>(ViewIds.btnResendCode).show()
    }


    /**
     * Empties and deactivates the code cells and hides both the countdown and the resend button.
     * After a failed code, neither is shown until showTimer or showResendButton is called again.
     */
    override fun showError() {
        requireView().findViewById<SmsCodeView>(ViewIds.smsCodeView).clearText()
        requireView().findViewById<SmsCodeView>(ViewIds.smsCodeView).deactivateCells()
        requireView().findViewById<TextView>(ViewIds.tvTimer).hide()
        requireView().findViewById<TextView>(ViewIds.btnResendCode).hide()
        requireView().findViewById<LinearLayout>(ViewIds.errorContainer).show()
    }


    override fun onViewsReady() {
        val content = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)

        // Fades the container's children in over 400 ms and passes a block that clears the code
        // cells.
        content.children.fadeInSequence(
            duration = 400L,
        ) {
            requireView().findViewById<SmsCodeView>(ViewIds.smsCodeView).clearCells()
        }

    }

    override fun onBeforeDestroyView() {
        // Reactivates the cells, which showError may have deactivated, before a 200 ms staggered
        // fade-out.
        requireView().findViewById<SmsCodeView>(ViewIds.smsCodeView).activateCells()
        val content = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)
        content.children.animateStaggeredFadeOut(
            duration = 200L
        )

    }
}
