/*
 * Forwards every home action unchanged to the attached HomeView, so clicks wired in HomeFragment
 * come back to HomeFragment's own methods.
 */
package app.home2

import app.inject.BasePresenter

class HomePresenter : BasePresenter<HomeView>() {

    fun openDraleNor() {
        view.openDraleNor()
    }

    fun openInvoices() {
        view.openInvoices()
    }

    fun showLimitsDialog() {
        view.showLimitsDialog()
    }

    fun showBalanceDialog() {
        view.showBalanceDialog()
    }

    fun showNotificationsDialog() {
        view.showNotificationsDialog()
    }

    fun showHelpDialog() {
        view.showHelpDialog()
    }

    fun showSecurityDialog() {
        view.showSecurityDialog()
    }


}
