/*
 * Opens the next screen through ScreenNavigator using the presenter's context, and sends close
 * requests back to the view.
 */
package app.withdrawal

import app.inject.BasePresenter
import app.model.theme.ScreenNavigator

class WithdrawalReminderPresenter : BasePresenter<WithdrawalReminderView>() {

    fun openNextScreen() {
        ScreenNavigator.openScreen(context)
    }

    fun onCloseRequested() {
        view.dismissReminder()
    }

}
