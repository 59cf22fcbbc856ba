/*
 * Keeps the inn from the fragment, shows it as the title at creation, and forwards both navigation
 * requests to the view.
 */
package app.ui.confirmation

import app.inject.BasePresenter

class TaltaLiaPresenter(private val inn: String?, status: String?) : BasePresenter<TaltaLiaView>() {

    init {
        view.showTitle(inn)
    }

    fun navigateHome() {
        view.goToHome()
    }

    fun navigateBack() {
        view.goBack()
    }
}
