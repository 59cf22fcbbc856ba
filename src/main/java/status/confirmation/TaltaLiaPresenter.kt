/*
 * Sends the INN to the view once and skips a null value.
 */
package status.confirmation

import app.inject.BasePresenter

class TaltaLiaPresenter(inn: String?) : BasePresenter<TaltaLiaView>() {

    init {
        inn?.let { view.showInn(it) }
    }
}
