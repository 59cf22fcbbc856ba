package app.profile.enter

import app.inject.BasePresenter

/**
 * Turns a continue click into a hideToolbar call on the attached view.
 */
class EnterProfilePresenter : BasePresenter<EnterProfileView>() {

    fun onContinueClicked() {
        viewState.hideToolbar()
    }
}
