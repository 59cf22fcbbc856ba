/*
 * These are the callbacks the notification presenter drives: showing the message HTML and opening
 * the history or reporting screen.
 */
package app.history2

import app.mvp.base.ActionView

interface NotificationView : ActionView {

    fun openHistory()

    fun showMessage(message: String)

    fun openReporting(tab: String)

}
