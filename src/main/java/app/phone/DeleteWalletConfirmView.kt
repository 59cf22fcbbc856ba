package app.phone

import app.mvp.base.ActionView

/**
 * Screen operations the delete-wallet presenter drives: the timer and resend button, the masked
 * phone, input reset and closing the profile sheet.
 */
interface DeleteWalletConfirmView : ActionView {

    fun showResendButton()

    fun showTimer(seconds: Long)

    fun showMaskedPhone(maskedPhoneNumber: String)

    fun showWalletClosed()

    fun clearCodeInput()
}
