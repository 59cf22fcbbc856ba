/*
 * Actions the confirm-password presenter drives on its screen: button state, flow title and
 * forward navigation, plus the shared auth actions.
 */
package auth.confirmpassword

import app.auth6.AuthActionListener
import com.daltario.android.presentation.auth.AuthFlow

interface ConfirmPasswordView: AuthActionListener {
    fun setButtonEnabled(enabled: Boolean)
    fun setTitleForFlow(authFlow: AuthFlow)
    fun navigateNext(authFlow: AuthFlow)
}
