/*
 * Asks the view to set up its screen once, at construction.
 */
package app.moneybox

import app.inject.BasePresenter

class ScreenPresenter : BasePresenter<ScreenView>() {

    init {
        viewState.initScreen()
    }

}
