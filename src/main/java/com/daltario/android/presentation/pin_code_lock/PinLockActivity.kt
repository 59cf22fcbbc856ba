/*
 * Shows a PIN lock that forwards each keypad press to a presenter and shows progress as filled
 * indicator dots. The presenter answers through the PinCodeView2 callbacks. A verified PIN or a
 * successful biometric check stores the unlock time and closes the screen with an OK result, while
 * forgot-PIN can lead to login in a fresh task. Back press leaves only when the launch intent
 * allowed it.
 */
package com.daltario.android.presentation.pin_code_lock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.base.BaseActivity
import app.common.BiometricAuthenticator
import app.common.show
import app.config.ViewIds
import app.pincode.PinCodePresenter
import app.pincode.PinCodeView2
import com.daltario.android.App
import com.daltario.android.presentation.auth.AuthActivity
import com.daltario.android.presentation.auth.AuthFlow
import com.selfwork.android.R

class PinLockActivity : BaseActivity(), PinCodeView2 {

    companion object {
        private const val AVAILABLE_BACK_PRESSED = "available_back_pressed"

        /**
         * Defaults to false, which makes the lock impossible to dismiss with back.
         */
        fun createIntent(context: Context, availableBackPressed: Boolean = false): Intent {
            return Intent(context, PinLockActivity::class.java)
                .putExtra(AVAILABLE_BACK_PRESSED, availableBackPressed)
        }
    }

    /**
     * Handles every key, fingerprint and forgot-PIN click, so it must be assigned before the first
     * click, since an unset lateinit throws on access.
     */
    lateinit var presenter: PinCodePresenter
    private lateinit var myVib: Vibrator

    override fun getLayoutResId(): Int = R.layout.activity_pin_lock

    override fun initViews(savedInstanceState: Bundle?) {
        bindDigitButtons()
        myVib = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        findViewById<ImageView>(ViewIds.btnFingerPrint)!!.setOnClickListener { onFingerprintClicked(it) }
        findViewById<ImageView>(ViewIds.btnForgotPin)!!.setOnClickListener { onForgotPinClicked(it) }
    }

    private fun bindDigitButtons() {
        bindDigitButton(findViewById(ViewIds.btn1), "1")
        bindDigitButton(findViewById(ViewIds.btn2), "2")
        bindDigitButton(findViewById(ViewIds.btn3), "3")
        bindDigitButton(findViewById(ViewIds.btn4), "4")
        bindDigitButton(findViewById(ViewIds.btn5), "5")
        bindDigitButton(findViewById(ViewIds.btn6), "6")
        bindDigitButton(findViewById(ViewIds.btn7), "7")
        bindDigitButton(findViewById(ViewIds.btn8), "8")
        bindDigitButton(findViewById(ViewIds.btn9), "9")
        bindDigitButton(findViewById(ViewIds.btn0), "0")
        findViewById<ImageView>(ViewIds.btnDelete)!!.setOnClickListener { onDeleteClicked(it) }
    }

    private fun bindDigitButton(button: TextView, digit: String) {
        button.setOnClickListener { onDigitClicked(digit, it) }
    }

    private fun onDigitClicked(digit: String, view: View) {
        presenter!!.onDigitEntered(digit)
        // Each digit press buzzes for 50 ms after the presenter has received the digit.
        myVib!!.vibrate(50L)
    }

    private fun onDeleteClicked(view: View) {
        presenter!!.onDeleteDigit()
    }

    private fun onFingerprintClicked(view: View) {
        presenter!!.checkBiometricAvailable()
    }

    private fun onForgotPinClicked(view: View) {
        presenter!!.onRestart()
    }

    override fun onPinVerified() {
        // Stores the unlock moment in App.startTimeMillis, then reports RESULT_OK to whoever
        // launched the lock.
        App.startTimeMillis = System.currentTimeMillis()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun openAuthScreen() {
        // The two flags together drop the current task, this lock included, so login starts with
        // an empty back stack.
        startActivity(AuthActivity.createIntent(this, AuthFlow.LOGIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    override fun showBiometricPrompt(protectionManager: BiometricAuthenticator) {
        findViewById<ImageView>(ViewIds.btnFingerPrint)!!.show()
        // Success unlocks through the presenter. The error callback's message is ignored and
        // treated as exhausted attempts.
        protectionManager.authenticate(this, { presenter!!.onBiometricSuccess() }, { _: String -> presenter!!.onBiometricAttemptsExceeded() })
    }

    override fun showPin(code: String) {
        val digits = findViewById<LinearLayout>(ViewIds.indicator)!!
        // Lights the first code.length indicator children: with four dots and code "12", dots 0
        // and 1 are selected and dots 2 and 3 are cleared.
        digits.children.forEachIndexed { index, child -> child.setSelected(index < code!!.length) }
    }

    override fun onBackPressed() {
        val extras = intent!!.getExtras()!!
        val value = extras[AVAILABLE_BACK_PRESSED]
        // An extra stored with a non-Boolean type throws and is not read.
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property $AVAILABLE_BACK_PRESSED has different class type")
        }
        val availableBackPressed = value as Boolean
        // When false, the press is swallowed: no result is set and super is not called, so the
        // lock stays on screen.
        if (availableBackPressed) {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    override fun isLockEnabled(): Boolean = false
}
