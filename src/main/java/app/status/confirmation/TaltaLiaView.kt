package app.status.confirmation

import app.mvp.base.ActionView

/**
 * Screen driven by TaltaLiaPresenter. Which form appears depends on the user's tax
 * status.
 */
interface TaltaLiaView : ActionView{

    fun sendInn(inn: String)

    fun showStatusSelected(statusSelected: String)

    fun showEmployed()

    fun showSelfEmployedState()
}
