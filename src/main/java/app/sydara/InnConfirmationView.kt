/*
 * Calls that InnConfirmationPresenter makes to toggle confirmation and to leave the screen after a
 * status check.
 */
package app.sydara

import app.mvp.base.ActionView

interface InnConfirmationView : ActionView {
    fun setConfirmEnabled(enabled: Boolean)

    fun navigateToNextStep(derivedInn: String)

    fun navigateToSelfEmployed(derivedInn: String, status: String)
}
