/*
 * Calls the email-change presenter makes to update its form.
 */
package app.login2

import app.mvp.base.ActionView

interface ChangeEmailView : ActionView {
    fun setSendEnabled(enabled: Boolean)
    fun showError9(message: String)
    fun showSuccess()
    fun hideError()
}
