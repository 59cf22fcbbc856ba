/*
 * Display states the SMS presenter switches between: countdown seconds, resend button and error.
 */
package sms

import app.mvp.base.ActionView

interface SmsCodeView2 : ActionView {
    fun showTimer(seconds: Long)
    fun showResendButton()
    fun showError()
}
