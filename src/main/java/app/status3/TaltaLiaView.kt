/*
 * Calls the status presenter makes to show the title, confirmation, final result, cancellation and
 * dialog.
 */
package app.status3

import app.mvp.base.ActionView

interface TaltaLiaView : ActionView {

    fun showConfirmed(inn: String)

    fun showCancelled()

    fun showConfirmationDialog()

    fun showStatusResult(inn: String, result: String)

    fun showTitle(title: String?)
}
