/*
 * Screen states that the PIN change presenter switches between.
 */
package app.codeconfirm

import app.mvp.base.ActionView

interface PinCodeChangeView2 : ActionView {
    fun showEnterNewPin()
    fun showConfirmNewPin()
    fun showSuccess()
}
