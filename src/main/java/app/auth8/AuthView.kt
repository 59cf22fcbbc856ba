package app.auth8

import app.auth6.AuthActionListener
import com.daltario.android.presentation.auth.AuthFlow

/**
 * The password setup step of registration and password recovery, between the SMS code and the
 * password confirmation.
 */
interface AuthView : AuthActionListener {
    fun setupPasswordValid(isValid: Boolean)

    fun setupAuthFlow(authFlow: AuthFlow)

    /**
     * pinAcceptId is the id of the confirmed SMS code, which the registration request carries.
     */
    fun openPasswordConfirmation(phone: String, pinAcceptId: Long, password: String, authFlow: AuthFlow)
}
