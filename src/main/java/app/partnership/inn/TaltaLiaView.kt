/*
 * View contract for the failed confirmation screen: show a status error and start a new check.
 */
package app.partnership.inn

import app.mvp.base.ActionView

interface TaltaLiaView : ActionView {
    fun showStatusError(status: String)

    fun startChecking()
}
