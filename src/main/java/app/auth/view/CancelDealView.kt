/*
 * Screen operations the cancel-deal presenter calls on its view.
 */
package app.auth.view

import app.mvp.base.ActionView

interface CancelDealView : ActionView {

    fun selectRevertOption()

    fun selectErrorOption()

    fun setConfirmEnabled(enabled: Boolean)

    fun closeScreen()
}
