/*
 * Screen contract for PIN entry: showing digits, the biometric prompt, the auth redirect and
 * successful verification.
 */
package app.pincode

import app.common.BiometricAuthenticator
import app.mvp.base.ActionView

interface PinCodeView2 : ActionView {
    fun showPin(pin: String)
    fun openAuthScreen()
    fun showBiometricPrompt(protectionManager: BiometricAuthenticator)
    fun onPinVerified()
}
