/*
 * Callbacks the deal presenter uses to show a message or an income model.
 */
package app.auth4

import app.ixmenia.ui.IncomeModelDto
import app.mvp.base.ActionView

interface IxmeNiaView : ActionView {
    fun showMessage(message: String?)
    fun showReceipt(model: IncomeModelDto?)
}
