/*
 * Shows a four-digit PIN keypad whose digit and backspace taps are only passed on to
 * PinCodePresenter. The presenter keeps the code and calls back through PinCodeView2 to redraw the
 * dot indicator, change or shake the label, and finish. The first full code is stored and the
 * label asks for confirmation. A matching second entry saves the PIN and ends through
 * onRegistrationComplete or onAuthSuccess, and a mismatch starts over. The fragment holds no code
 * state of its own.
 */
package app.codeentry

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.animation.shake
import app.auth6.BaseAuthFragment
import app.config.ViewIds
import com.daltario.android.presentation.auth.AuthFlow
import com.selfwork.android.R

class PinCodeFragment : BaseAuthFragment(), PinCodeView2 {

    override fun getLayoutResId() = R.layout.fragment_auth_setup_pin_code
    /**
     * Assigned in initViews before setupKeypad binds any listener, so no tap can reach
     * onDigitClicked while it is unset.
     */
    private lateinit var vibrator: Vibrator

    /**
     * Lateinit with no assignment in this class, so it must be set before the first key tap or the
     * tap throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PinCodePresenter

    override fun initViews(savedInstanceState: Bundle?) {
        vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        setupKeypad()
    }

    private fun setupKeypad() {
        bindDigitButton(requireView().findViewById(ViewIds.btn1), "1")
        bindDigitButton(requireView().findViewById(ViewIds.btn2), "2")
        bindDigitButton(requireView().findViewById(ViewIds.btn3), "3")
        bindDigitButton(requireView().findViewById(ViewIds.btn4), "4")
        bindDigitButton(requireView().findViewById(ViewIds.btn5), "5")
        bindDigitButton(requireView().findViewById(ViewIds.btn6), "6")
        bindDigitButton(requireView().findViewById(ViewIds.btn7), "7")
        bindDigitButton(requireView().findViewById(ViewIds.btn8), "8")
        bindDigitButton(requireView().findViewById(ViewIds.btn9), "9")
        bindDigitButton(requireView().findViewById(ViewIds.btn0), "0")
        // Backspace only asks the presenter to drop a digit, with no vibration; on an empty code
        // the presenter does nothing.
        requireView().findViewById<ImageView>(ViewIds.btnBackspace).setOnClickListener(::onBackspaceClicked)
    }

    override fun onViewsReady() {
        val container = requireView().findViewById<ConstraintLayout>(ViewIds.slidingContainer)
        // Each child of the container fades in one after another over 300 ms.
        container.children.fadeInSequence(duration = 300)
    }

    private fun bindDigitButton(view: TextView, digit: String) {
        view.setOnClickListener { onDigitClicked(digit, it) }
    }

    /**
     * The 50 ms buzz runs even when the presenter ignores the digit because four are already
     * entered.
     */
    private fun onDigitClicked(digit: String, view: View) {
        presenter.appendDigit(digit)
        vibrator.vibrate(50)
    }

    private fun onBackspaceClicked(view: View) {
        presenter.deleteLastDigit()
    }

    override fun setLabel(label: String) {
        requireView().findViewById<TextView>(ViewIds.label).text = label
    }

    /**
     * Despite the name, the label stays visible and only shakes; the presenter calls this on a
     * confirmation mismatch just before it resets the label text.
     */
    override fun hideLabel() {
        requireView().findViewById<TextView>(ViewIds.label)
            .shake()
    }

    /**
     * Dot i is selected when i is below the code length: for "12", dots 0 and 1 light and the rest
     * clear, and if there are more dots than digits the extra ones stay unselected.
     */
    override fun updateIndicator(code: String) {
        requireView().findViewById<LinearLayout>(ViewIds.indicator).children
            .forEachIndexed { index, view ->
                view.isSelected = index < code.length
            }
    }

    override fun onAuthSuccess() {
        callbacks?.onClose()
    }

    /**
     * callbacks is nullable, so with no listener attached the completed registration leads
     * nowhere.
     */
    override fun onRegistrationComplete(code: String) {
        callbacks?.onResendCode()
    }

    /**
     * Reads the same "auth_flow" key that newInstance writes; as? yields null when the argument is
     * missing or of another type, and the presenter then ends in onAuthSuccess unless the account
     * is marked created.
     */
    fun createPresenter(): PinCodePresenter {
        return PinCodePresenter(arguments?.getSerializable("auth_flow") as? AuthFlow)
    }

    /**
     * Runs while the view still exists, so requireView is valid here; the container's children
     * fade out with staggered timing.
     */
    override fun onBeforeDestroyView() {
        val container = requireView().findViewById<ConstraintLayout>(ViewIds.slidingContainer)
        container.children.animateStaggeredFadeOut()
    }

    override fun isEnabled(): Boolean {
        return true
    }

    companion object Factory {
        fun newInstance(authFlow: AuthFlow): PinCodeFragment {
            val instance = PinCodeFragment()
            instance.arguments = Bundle().apply {
                putSerializable("auth_flow", authFlow)
            }
            return instance
        }
    }
}
