/*
 * Contract that lets the reminder presenter ask its screen to close.
 */
package app.withdrawal

import app.mvp.base.ActionView

interface WithdrawalReminderView : ActionView {

    fun dismissReminder()
}
