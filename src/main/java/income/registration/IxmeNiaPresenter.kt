/*
 * Decides whether the income-registration controls are enabled and routes button taps to view
 * commands. The state is computed once on creation and again on each change of the users query,
 * both times through updateEmploymentState.
 */
package income.registration

import app.common.onChange as applySchedulers
import app.inject.BasePresenter
import com.daltario.android.model.repos.getUser
import com.daltario.android.model.repos.getUsers
import com.selfwork.android.R

class IxmeNiaPresenter : BasePresenter<IxmeNiaView>() {

    init {
        subscribeToUsers()
        updateEmploymentState()
    }

    private fun subscribeToUsers() {
        getUsers(realm).applySchedulers { updateEmploymentState() }
    }

    private fun updateEmploymentState() {
        val user = getUser(realm)
        val taxStatus = user?.taxStatus?.isSelfEmployed()
        // Controls are enabled only when the status call returns exactly this string. A missing
        // user or tax status gives null and disables them.
        val isAvailable = taxStatus == "IS_EMPLOYED_STATE"
        viewState.setControlsEnabled(isAvailable)
    }


    fun onIxmeNiaClicked() {
        viewState.openDraleNor()
    }

    fun showServiceUnavailableNotice() {
        viewState.showDialog(
            R.string.link_warning_service_unavailability_title,
            R.string.link_warning_service_unavailability_content
        )
    }
    fun showServiceUnavailable() {
        viewState.showDialog(
            R.string.link_warning_service_unavailability_title,
            R.string.link_warning_service_unavailability_content
        )
    }
    fun showBlockedMessage() {
        viewState.showTitle(R.string.entrance_blocked_message)
    }
}
