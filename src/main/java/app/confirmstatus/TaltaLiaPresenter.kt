/*
 * Relays the start confirmation straight back to the view's goBack.
 */
package app.confirmstatus

import app.inject.BasePresenter

class TaltaLiaPresenter: BasePresenter<TaltaLiaView>() {

    fun onStartConfirmed() {
        viewState.goBack()
    }

}
