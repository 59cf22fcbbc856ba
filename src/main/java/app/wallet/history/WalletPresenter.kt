/*
 * Sends each tab selection straight back to the view's matching show method and keeps no state of
 * its own.
 */
package app.wallet.history

import app.inject.BasePresenter

class WalletPresenter() : BasePresenter<HistoryView>() {
    fun onOperationsSelected() {
        val view = this.view
        view.showOperations()
    }

    fun onRequestsSelected() {
        val view = this.view
        view.showRequests()
    }

    init {
        initialize()
    }

    private fun initialize() {}

}
