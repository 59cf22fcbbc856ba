/*
 * Outcomes the close-wallet presenter reports to its screen.
 */
package app.wallet.close

import app.mvp.base.ActionView

interface CloseWalletView : ActionView {

    fun showNonFinalOperationsError()

    fun showAccountBalanceError()

    fun showWalletClosed()

}
