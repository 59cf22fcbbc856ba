package app.inn

import app.mvp.base.ActionView

/**
 * Commands sent by TaltaLiaPresenter; showError gets the raw status or "ERROR".
 */
interface TaltaLiaView : ActionView {

    fun hideProgress3()
    fun showError2(status: String)
    fun showInn(inn: String)
    fun showCancelDialog()
    fun showSuccess()
}
