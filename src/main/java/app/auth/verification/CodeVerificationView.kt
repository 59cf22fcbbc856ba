package app.auth.verification

import app.auth6.AuthActionListener
import com.daltario.android.presentation.auth.AuthFlow

/**
 * [CodeVerificationView] is the view of the code verification screen.
 */
interface CodeVerificationView : AuthActionListener {
    /**
     * Called after the code has been confirmed.
     */
    fun showConfirmation(phone: String, pinId: Long,
                         authFlow: AuthFlow)

    /**
     * Sets phone number.
     */
    fun setPhone(phone: String)

    /**
     * Updates timer that inactive for the resending SMS code.
     */
    fun updateResendTimer(seconds: Long)

    /**
     * Called when the resend timer has finished.
     */
    fun onTimerFinished()

    /**
     * Hide loading indicator
     */
    fun hideLoading()

    /**
     * Shows offer screen after login
     */
    fun showOfferScreen()

    /**
     * Opens main app screen after login
     */
    fun openMainScreen()
}
