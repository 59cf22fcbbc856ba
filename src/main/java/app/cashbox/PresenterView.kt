/*
 * View contract adding a single loadData request on top of ActionView.
 */
package app.cashbox

import app.mvp.base.ActionView

interface PresenterView : ActionView {

    fun loadData()
}
