/*
 * Keeps the header's employment flag in step with the stored user and forwards tap actions to the
 * view. On creation it subscribes to user changes, only if the realm is open, and then pushes the
 * current state once.
 */
package app.header

import app.common.onChange
import app.inject.BasePresenter
import com.daltario.android.model.repos.getUser
import com.daltario.android.model.repos.getUsers
import com.selfwork.android.R

class HeaderPresenter : BasePresenter<HeaderContract>() {

    init {
        observeUsers()

        updateEmploymentState()
    }

    private fun updateEmploymentState() {
        val user = getUser(realm)

        // False when there is no user, no tax status, or a different value.
        val employed = user?.taxStatus?.isSelfEmployed() == "IS_EMPLOYED_STATE"

        view.setEmployedState(employed)
    }

    private fun observeUsers() {
        if (realm.isClosed) return

        getUsers(realm)
            .onChange {
                updateEmploymentState()
            }
    }

    fun openHistory() {
        view.openHistory()
    }

    fun openDeals() {
        view.openDeals()
    }

    fun openTaltaLia() {
        view.openTaltaLia()
    }

    fun showServiceUnavailable() {
        view.showDialog(R.string.link_warning_service_unavailability_title, R.string.link_warning_service_unavailability_content)
    }
}
