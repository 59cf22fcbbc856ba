/*
 * Methods the wallet presenter calls to switch the visible history list.
 */
package app.wallet.history

import app.mvp.base.ActionView

interface HistoryView : ActionView {
    fun showOperations()
    fun showRequests()
}
