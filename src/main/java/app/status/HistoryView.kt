/*
 * View contract for enabling header links and opening the history screen or entrance menu.
 */
package app.status

import app.mvp.base.ActionView

interface HistoryView : ActionView {
    fun setLinksEnabled(enabled: Boolean)
    fun openHistoryScreen()
    fun openEntranceMenu()
}
