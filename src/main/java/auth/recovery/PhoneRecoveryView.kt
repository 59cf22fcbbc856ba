/*
 * Callbacks the phone-recovery presenter drives: SMS-sent result, continue button state and phone
 * validity.
 */
package auth.recovery

import app.auth6.AuthActionListener

interface PhoneRecoveryView : AuthActionListener {

    fun showSmsCodeSent(phone: String, id: Long, resendTime: Long)

    fun setContinueEnabled(enabled: Boolean)

    fun setPhoneValid(valid: Boolean)
}
