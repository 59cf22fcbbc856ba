/*
 * Hooks that the host implements so auth screens can report navigation and flow events to it.
 * BaseAuthFragment picks up a host that implements this interface in onAttach, and its action
 * click goes to onCancel.
 */
package app.auth6

import com.daltario.android.presentation.auth.AuthFlow

interface AuthCallbacks {
    fun onLogout()

    fun onProfileLoaded(result: AuthFlow)

    fun onPaymentAttempt(phone: String, userId: Long, token: Long, password: String, errorCode: Long, authFlow: AuthFlow)

    fun onClose()

    fun onSignUpClick()

    fun onResendCode()

    fun onCodeSent(phone: String, timeout: Long, authFlow: AuthFlow)

    fun onPhoneConfirmed(phone: String, userId: Long, password: String, authFlow: AuthFlow)

    fun onSignInClick()

    fun onCancel()

    fun onContinue()

    fun onSkip()

    fun onAuthSuccess(authFlow: AuthFlow)

    fun onTokenReceived(phone: String, userId: Long, token: Long)

    fun onRetry()
}
