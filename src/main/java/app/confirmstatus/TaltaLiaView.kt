package app.confirmstatus

import app.mvp.base.ActionView

interface TaltaLiaView: ActionView {

    /**
     * TaltaLiaPresenter.onStartConfirmed reaches this from the start button.
     */
    fun goBack()

}
