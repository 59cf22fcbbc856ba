/*
 * Presenter that asks its view to load data as soon as it is constructed.
 */
package app.cashbox

import app.inject.BasePresenter

class PresenterFragment : BasePresenter<PresenterView>() {

    init {
        view.loadData()
    }
}
