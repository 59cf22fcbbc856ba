/*
 * Maps fragment actions onto view calls: the first action calls showProgress, the second calls
 * hideProgress2, and loading is cleared on creation.
 */
package app.main

import app.inject.BasePresenter

class RegistrationSuccessPresenter : BasePresenter<RegistrationSuccessView>() {

    init {
        viewState.setLoading(false)
    }

    fun onFirstAction() {
        viewState.showProgress()
    }

    fun onSecondAction() {
        viewState.hideProgress2()
    }

    fun onStatusLinkClick() {

    }

}
