/*
 * Lists the callbacks the phone presenter uses to drive its screen, on top of those inherited from
 * AuthActionListener.
 */
package app.auth.phone

import app.auth6.AuthActionListener

interface PhoneNumberView : AuthActionListener {
    fun navigateToSmsCode(phone: String, number: Long, nextTime: Long)
    fun setAgreed(agreed: Boolean)
    fun showPhoneValidation(valid: Boolean)
    fun setContinueEnabled(enabled: Boolean)
    fun openUrl(url: String)
}
