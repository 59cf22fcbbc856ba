/*
 * Actions the home presenter asks its view to perform: two navigations and five dialogs.
 */
package app.home2

import app.mvp.base.ActionView

interface HomeView : ActionView {

    fun openDraleNor()

    fun openInvoices()

    fun showLimitsDialog()

    fun showBalanceDialog()

    fun showNotificationsDialog()

    fun showHelpDialog()

    fun showSecurityDialog()
}
