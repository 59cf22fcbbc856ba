/*
 * This contract lets the identification presenter show the list, close the screen and open its
 * three dialogs.
 */
package app.identification.ui

import app.mvp.base.ActionView
import identification.IdentificationAdapter

interface IdentificationMenuView : ActionView {
    fun showIdentifications(adapter: IdentificationAdapter?)
    fun goBack()
    fun showConfirmDialog()
    fun showEditDialog()
    fun showInfoDialog()
}
