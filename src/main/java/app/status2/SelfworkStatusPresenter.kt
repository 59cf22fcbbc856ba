/*
 * Reads the stored user's tax status when constructed, pushes the resulting flag to the view, and
 * forwards confirmation to it.
 */
package app.status2

import app.inject.BasePresenter
import com.daltario.android.model.repos.getUser

class SelfworkStatusPresenter : BasePresenter<SelfworkStatusView>() {

    init {
        loadEmploymentState()
    }

    private fun loadEmploymentState() {
        // False when the user or its tax status is null.
        val isEmployed = getUser(realm)?.taxStatus?.isSelfEmployed() == "IS_EMPLOYED_STATE"
        view.showEmployedState(isEmployed)
    }

    fun confirmStatus() {
        view.openTaltaLia()
    }
}
