/*
 * Drives a two-step PIN change screen. Every code typed into the PIN view goes to the presenter,
 * which answers with showConfirmNewPin after the first entry, showEnterNewPin on a mismatch, or
 * showSuccess once both entries agree. Each method looks its views up again through requireView,
 * so these methods must run only while the fragment's view exists. onViewsReady plays the entrance
 * animation and onBeforeDestroyView plays the exit animation.
 */
package app.codeconfirm

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.animateStaggeredFadeIn
import app.animation.animateStaggeredFadeOut
import app.animation.shake
import app.common.KeyboardUtils
import app.common.hide
import app.common.show
import app.config.ViewIds
import androidx.core.view.children
import app.menu.BaseMenuFragment
import com.daltario.android.widgets.ValidationMark
import com.daltario.android.widgets.animateMark
import com.daltario.android.widgets.pin_code_change.container.PinCodeChangeView
import com.daltario.android.widgets.pin_code_change.container.setCodeListener
import com.daltario.android.widgets.text_input_container.PasswordProgressBar
import com.selfwork.android.R

class PinCodeChangeFragment : BaseMenuFragment(), PinCodeChangeView2 {

    /**
     * Must be assigned before the first code is entered, because the code listener set in
     * initViews calls it.
     */
    lateinit var presenter: PinCodeChangePresenter

    override fun getLayoutResId(): Int = R.layout.fragment_profile_change_pincode

    private fun onBackClick(v: View) {
        activity?.onBackPressed()
    }

    /**
     * Restarts entry after the presenter found two different codes: the cells are cleared, the
     * label asks for a new PIN again, and the view shakes.
     */
    override fun showEnterNewPin() {
        requireView().findViewById<PinCodeChangeView>(ViewIds.pinCodeView).clearText()
        requireView().findViewById<TextView>(ViewIds.pinCodeLabel).setText(R.string.profile_label_enter_new_pincode)
        showPinCodeView()
    }

    private fun showPinCodeView() {
        val pinCodeChangeView = requireView().findViewById<PinCodeChangeView>(ViewIds.pinCodeView)
        pinCodeChangeView.shake()
    }

    /**
     * The same PIN view takes the second entry, so the first code is cleared from the cells;
     * unlike a restart, nothing shakes.
     */
    override fun showConfirmNewPin() {
        requireView().findViewById<PinCodeChangeView>(ViewIds.pinCodeView).clearText()
        requireView().findViewById<TextView>(ViewIds.pinCodeLabel).setText(R.string.profile_label_confirm_new_pincode)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<PasswordProgressBar>(ViewIds.passwordProgressBar).imageTintList =
            ColorStateList.valueOf(Color.parseColor("#00adb5"))
        // Every completed code goes to the presenter, which decides whether it is the first or the
        // second entry.
        requireView().findViewById<PinCodeChangeView>(ViewIds.pinCodeView).setCodeListener { presenter.onCodeEntered(it) }
        requireView().findViewById<Button>(ViewIds.backButton).setOnClickListener(::onBackClick)
    }

    override fun onViewsReady() {
        menuRouter?.apply {
            hideToolbar()
            expandHeader()
            setTitle2(getString(R.string.menu_title_change_pin))
        }

        (requireView().findViewById<ConstraintLayout>(ViewIds.slidingContainer)).children.animateStaggeredFadeIn(
            duration = 400L
        ) {
            // The cells are reset only after the staggered fade-in of the container's children
            // finishes.
            requireView().findViewById<PinCodeChangeView>(ViewIds.pinCodeView).resetCells()
        }
    }


    override fun onBeforeDestroyView() {
        requireView().findViewById<PinCodeChangeView>(ViewIds.pinCodeView).refreshCells()
        (requireView().findViewById<ConstraintLayout>(ViewIds.slidingContainer)).children.animateStaggeredFadeOut(
            duration = 200L
        )
    }

    /**
     * Swaps the input block for the success block. The input children fade out and their container
     * is hidden afterwards, while the success container is shown and its children fade in.
     */
    override fun showSuccess() {
        menuRouter?.apply {
            setTitle2(getString(R.string.menu_title_pin_changed))
        }
        KeyboardUtils.hideKeyboard(activity)

        (requireView().findViewById<LinearLayout>(ViewIds.changingContainer)).children
            .animateStaggeredFadeOut {
                requireView().findViewById<LinearLayout>(ViewIds.changingContainer).hide()
            }

        requireView().findViewById<LinearLayout>(ViewIds.successContainer).apply {
            show()
            this.children.animateStaggeredFadeIn(
                duration = 400L
            ) {
                // Runs when the fade-in ends. The check mark animates 300 ms later, but the
                // progress bar fills to 1f at once, without waiting for that delay.
                requireView().findViewById<ValidationMark>(ViewIds.validationMark).apply {
                    postDelayed({
                        animateMark()
                    }, 300)
                }.also {
                    requireView().findViewById<PasswordProgressBar>(ViewIds.passwordProgressBar).animateProgress(1f)
                }
            }
        }
    }
}
