/*
 * Lets the presenter switch the reporting host's visible tab by tag.
 */
package app.reporting2

import app.mvp.base.ActionView

interface ReportingMainView : ActionView {

    fun showTab(tab: String)
}
