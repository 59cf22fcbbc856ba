/*
 * Drives HistoryView. On creation, and again on every change to the stored users, it reads the
 * current user's tax status and enables the links only when isSelfEmployed returns
 * IS_EMPLOYED_STATE. A missing user or a missing status disables them. The remaining methods
 * forward clicks to view navigation, a title or a dialog.
 */
package app.status

import app.inject.BasePresenter
import app.common.onChange
import com.daltario.android.model.repos.getUser
import com.daltario.android.model.repos.getUsers
import com.selfwork.android.R

class HistoryPresenter : BasePresenter<HistoryView>() {

    init {
        subscribeUsers()
        loadTaxStatus()
    }

    private fun subscribeUsers() {
        getUsers(realm).onChange {
            loadTaxStatus()
        }
    }

    fun showBlockedMessage() {
        view.showTitle(R.string.entrance_blocked_message)
    }

    fun openMenu() {
        view.openEntranceMenu()
    }

    fun openHistory() {
        view.openHistoryScreen()
    }

    fun showLinkWarning() {
        view.showDialog(
            R.string.link_warning_service_unavailability_title,
            R.string.link_warning_service_unavailability_content
        )
    }

    private fun loadTaxStatus() {
        val taxStatus = getUser(realm)?.taxStatus?.isSelfEmployed()
        val isSelfEmployed = taxStatus == "IS_EMPLOYED_STATE"
        view.setLinksEnabled(isSelfEmployed)
    }
}
