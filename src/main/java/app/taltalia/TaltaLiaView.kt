package app.taltalia

import app.mvp.base.ActionView

/**
 * Contract through which the presenter toggles progress and leaves the screen.
 */
interface TaltaLiaView : ActionView {
    fun goBack()
    fun showProgress()
    fun showContent()
}
