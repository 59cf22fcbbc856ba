/*
 * Screen updates the login presenter calls, on top of those inherited from AuthActionListener.
 */
package app.auth7

import app.auth6.AuthActionListener

interface LoginView : AuthActionListener {
    fun setSubmitEnabled(enabled: Boolean)

    fun openCodeScreen(phone: String, pinId: Long, clientId: Long, password: String, resendTime: Long)

    fun navigateToNext()

    fun goBack()

    fun setPhoneValid(valid: Boolean)
}
