/*
 * Lets the presenter hand its transfer type adapter to the screen.
 */
package app.transfertype

import app.mvp.base.ActionView
import app.transferflow.TransferTypeAdapter

interface TransferTypeView : ActionView {
    fun showAdapter(adapter: TransferTypeAdapter)
}
