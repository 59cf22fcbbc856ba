/*
 * Declares the screen callbacks the storefront presenter drives: form reset and filling, balance
 * range, progress and button state, link display and copy feedback, and messages for create,
 * update and error outcomes.
 */
package app.payment.screen

import app.mvp.base.ActionView
import com.daltario.android.model.db.PayItRealm

interface StorefrontView : ActionView {
    fun resetForm()
    fun setBalanceRange(min: Int, max: Int)
    fun setToggleChecked(checked: Boolean)
    fun setProgress(progress: Float)
    fun setButtonEnabled(enabled: Boolean)
    fun showLinkCopied(url: String)
    fun setFormValid(valid: Boolean)
    fun setSaveEnabled(validWithPaymentAmount: Boolean)
    fun showCreateForm()
    fun showCashboxData(cashbox: PayItRealm)
    fun showCreated()
    fun showSuccess()
    fun showLink(url: String)
    fun showError()
}
