/*
 * Callbacks that TaltaLiaPresenter uses to drive the INN entry screen.
 */
package app.nortavik

import app.mvp.base.ActionView

interface TaltaLiaView : ActionView {
    fun showInnValidation(valid: Boolean)
    fun openStatusResult(selfEmployedStatus: String)
    fun openInnScreen(inn: String)
}
