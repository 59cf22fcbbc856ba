package app.auth6

import com.daltario.android.presentation.auth.AuthFlow

/**
 * Navigation and session events for the auth screens. The hosting Context implements it, and
 * BaseAuthFragment picks it up in onAttach.
 */
interface AuthCallbacks {
    fun onLogout()

    fun onProfileLoaded(result: AuthFlow)

    fun openConfirmation(login: String, timeout: Long, token: String, flow: AuthFlow)

    fun openMain()

    fun openSignUp()

    fun openPinSetup()

    fun openCodeInput(login: String, timeout: Long, flow: AuthFlow)

    fun openRecovery(login: String, timeout: Long, resendTimeout: Long, token: String, expiresIn: Long, flow: AuthFlow)

    fun openSignIn()

    fun onCancel()

    fun openHelp()

    fun openPinCheck()

    fun restartFlow(flow: AuthFlow)

    fun openCodeResend(login: String, timeout: Long, resendTimeout: Long)

    fun openIntro()
}
