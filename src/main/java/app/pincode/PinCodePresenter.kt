/*
 * Checks a four-digit PIN, typed one digit at a time, against the saved PIN, and offers the
 * biometric prompt on creation when it is available and enabled. Digits collect in pin, and the
 * fourth digit schedules checkPin. checkPin counts attempts and, after five failures, starts the
 * auth flow and resets the count. A match or a biometric success sets loading and reports
 * onPinVerified to the view.
 */
package app.pincode

import android.os.Handler
import app.inject.BasePresenter
import com.selfwork.android.R

class PinCodePresenter : BasePresenter<PinCodeView2>() {

    private var attempts = 0

    private var pin = ""

    private val handler: Handler by lazy { Handler() }

    init {
        checkBiometricAvailable()
    }

    private fun startAuthFlow() {
        viewState.setLoading(true)

        logout(
            viewState::openAuthScreen,
            ::showError
        )
    }

    private fun setPin(newPin: String) {
        pin = newPin
        viewState.showPin(pin)
    }

    private fun checkPin() {
        attempts += 1

        // The match is tested before the attempt limit, so a correct fifth entry still passes; a
        // wrong second entry reports 5 - 2 = 3 attempts left and clears the pin.
        when {
            pin == preferences.savedPinCode() -> {
                viewState.setLoading(true)
                viewState.onPinVerified()
            }
            attempts == 5 -> {
                startAuthFlow()
                viewState.showMessageRes(R.string.message_attempts_input_pin_code_exceeded)
                attempts = 0
            }
            else -> {

                val errorMessage = context.getString(
                    R.string.format_wrong_pin_code_attempts_left,
                    5 - attempts
                )

                viewState.showError(errorMessage)
                setPin("")
            }
        }
    }

    fun checkBiometricAvailable() {
        if (protectionManager.isAvailable() && preferences.isBiometricEnabled()) {
            viewState.showBiometricPrompt(protectionManager)
        }
    }

    fun onDeleteDigit() {
        if (pin.isNotEmpty()) {
            pin = pin.substring(0, pin.length.minus(1))
            setPin(pin)
        }
    }

    fun onRestart() {
        startAuthFlow()
    }

    fun onDigitEntered(digit: String) {
        if (pin.length >= 4) return
        setPin("$pin$digit")
        // Digits past the fourth are ignored, so input during the 100 ms delay before checkPin
        // cannot change the pin being checked.
        if (pin.length == 4) handler.postDelayed({ checkPin() }, 100)
    }

    fun onBiometricSuccess() {
        viewState.setLoading(true)
        viewState.onPinVerified()
    }

    fun onBiometricAttemptsExceeded() {
        viewState.showMessageRes(R.string.message_attempts_input_biometric_exceeded)
    }

}
