/*
 * Commands the presenter sends to the income-registration screen.
 */
package income.registration

import app.mvp.base.ActionView

interface IxmeNiaView : ActionView {

    fun openDraleNor()

    fun setControlsEnabled(enabled: Boolean)
}
