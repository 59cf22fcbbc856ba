/*
 * View contract for blocked entry, main navigation and client data errors.
 */
package app.authprofile

import app.mvp.base.ActionView

interface ClientStatusView : ActionView {
    fun showEntranceBlocked()
    fun navigateToMain()

    fun showClientInfoError()
}
