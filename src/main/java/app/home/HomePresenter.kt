/*
 * Forwards each home-screen click straight to the attached HomeView through viewState. It has no
 * logic or state of its own, so the view alone decides what to open or show.
 */
package app.home

import app.inject.BasePresenter

class HomePresenter : BasePresenter<HomeView>() {

    fun openVisitLink() {
        viewState.openVisitLink()
    }

    fun openRequestMoney() {
        viewState.openRequestMoney()
    }

    fun showRatingDialog() {
        viewState.showRatingDialog()
    }

    fun showCardDialog() {
        viewState.showCardDialog()
    }

    fun showSecondDialog() {
        viewState.showSecondDialog()
    }

    fun showInfoDialog() {
        viewState.showInfoDialog()
    }

    fun showFinesDialog() {
        viewState.showFinesDialog()
    }
}
