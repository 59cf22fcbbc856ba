/*
 * Declares the calls TaltaLiaPresenter makes on its fragment: title text and two navigation
 * targets.
 */
package app.ui.confirmation

import app.mvp.base.ActionView

interface TaltaLiaView: ActionView {
    fun showTitle(title: String?)

    fun goBack()

    fun goToHome()
}
