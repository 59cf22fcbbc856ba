/*
 * Calls the presenter makes on the status dialog: render a state, or open the next screen.
 */
package app.status2

import app.mvp.base.ActionView

interface SelfworkStatusView : ActionView {

    fun showEmployedState(isEmployed: Boolean)

    fun openTaltaLia()
}
