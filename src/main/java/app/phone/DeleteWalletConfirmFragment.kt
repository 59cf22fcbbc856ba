/*
 * Confirms wallet deletion with an SMS code. Resend clicks and entered codes go to the presenter,
 * which drives this fragment through the view methods: it toggles between the timer and the resend
 * button, shows the masked phone, clears the input after a failure and hides the profile sheet
 * once the wallet is closed. Header setup and the staggered fade-in and fade-out follow the same
 * container pattern as the other screens.
 */
package app.phone

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.common.applyMask
import app.common.hide
import app.common.show
import androidx.core.view.children
import app.menu.BaseMenuFragment
import com.daltario.android.widgets.sms_code.container.SmsCodeView
import com.daltario.android.widgets.sms_code.container.setCodeListener
import com.selfwork.android.R
import javax.inject.Inject

class DeleteWalletConfirmFragment : BaseMenuFragment(), DeleteWalletConfirmView {

    @Inject
    lateinit var presenter: DeleteWalletConfirmPresenter

    private val layoutId = R.layout.fragment_menu_close_wallet_confirm

    override fun getLayoutResId(): Int {
        return layoutId
    }

    /**
     * Both listeners only forward to the presenter; checking the code length and calling the
     * server happen there.
     */
    override fun initViews(savedInstanceState: Bundle?) {

        val fragment = this

        val resendButton = view!!.findViewById<TextView>(R.id.btnResend)
        resendButton.setOnClickListener { fragment.presenter.resendCode() }

        view!!.findViewById<SmsCodeView>(R.id.smsCodeView)
                .setCodeListener { code -> fragment.presenter.onCodeEntered(code) }
    }

    override fun onViewsReady() {

        // Expands the header, hides the toolbar and sets the title and page icon through the menu
        // router; each call is skipped when the router is null.
        menuRouter?.expandHeader()
        menuRouter?.hideToolbar()
        menuRouter?.setTitle2(getString(R.string.delete_wallet_label_deleting_wallet))
        menuRouter?.setPageIndex(R.drawable.ic_emoji_sadness)

        val slidingContainer = view!!.findViewById<LinearLayout>(R.id.slidingContainer)
        // The block handed to fadeInSequence clears the SMS code cells.
        slidingContainer.children.fadeInSequence(duration = 400) {
            view!!.findViewById<SmsCodeView>(R.id.smsCodeView).clearCells()
        }
    }

    override fun onBeforeDestroyView() {

        val slidingContainer = view!!.findViewById<LinearLayout>(R.id.slidingContainer)
        slidingContainer.children.animateStaggeredFadeOut()
    }

    /**
     * showResendButton and showTimer toggle the same two views in opposite directions, so only one
     * of them is visible at a time.
     */
    override fun showResendButton() {
        view!!.findViewById<View>(R.id.tvTimer).hide()
        view!!.findViewById<View>(R.id.btnResend).show()
    }

    override fun showTimer(seconds: Long) {

        view!!.findViewById<View>(R.id.btnResend).hide()
        view!!.findViewById<View>(R.id.tvTimer).show()

        val timerView = view!!.findViewById<TextView>(R.id.tvTimer)
        // The remaining seconds are inserted as a string into the resource template.
        timerView.text = getString(R.string.delete_wallet_label_confirm_timer, seconds.toString())
    }

    override fun showMaskedPhone(maskedPhoneNumber: String) {
        val phoneView = view!!.findViewById<EditText>(R.id.tvPhone)
        // The mask is set before the text so setText passes through it. The mask has 1 + 3 + 2
        // digit slots, which matches the 6 characters the presenter sends (the first four plus the
        // last two of the phone).
        phoneView.applyMask("+[0] ([000]) ***-**-[00]")
        phoneView.setText(maskedPhoneNumber)
    }

    /**
     * Closing the profile sheet is the only visible result of a successful deletion on this
     * screen.
     */
    override fun showWalletClosed() {
        menuRouter?.hideProfileSheet()
    }

    override fun clearCodeInput() {

        // Called after a rejected code. It empties the text and deactivates the cells so the user
        // can start again.
        val smsCodeView = view!!.findViewById<SmsCodeView>(R.id.smsCodeView)
        smsCodeView.clearText()
        smsCodeView.deactivateCells()
    }
}
