/*
 * Forwards each request to a single view call; only onFinishRequested also resets all preferences
 * first.
 */
package app.flow

import app.inject.BasePresenter

class FlowPresenter : BasePresenter<FlowView>() {

    fun onLoadRequested() {
        view.showLoader()
    }

    fun onDetachRequested() {
        view.hideKeyboard()
    }

    fun onRetryRequested() {
        view.navigateBack()
    }

    fun onFinishRequested() {
        preferences.resetAll()
        view.showContent()
    }

    fun onSuccessRequested() {
        view.showSuccess()
    }

    fun onErrorRequested() {
        view.showErrorMessage()
    }
}
