/*
 * Chooses the form at construction from the stored user's tax status, and passes INN submission
 * and status choice straight to the view.
 */
package app.status.confirmation

import app.inject.BasePresenter
import com.daltario.android.model.repos.getUser

class TaltaLiaPresenter : BasePresenter<TaltaLiaView>() {

    init {
        // A missing user or tax status yields null, so the self-employed form is shown.
        if (getUser(realm)?.taxStatus?.isSelfEmployed() == "IS_EMPLOYED_STATE") {
            showEmployedForm()
        } else {
            showSelfEmployedForm()
        }
    }

    fun submitInn(inn: String) {
        view.sendInn(inn)
    }

    fun applyStatus(status: String) {
        view.showStatusSelected(status)
    }

    fun showEmployedForm() {
        view.showEmployed()
    }

    fun showSelfEmployedForm() {
        view.showSelfEmployedState()
    }
}
