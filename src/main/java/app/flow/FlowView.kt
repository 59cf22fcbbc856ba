/*
 * View calls that FlowPresenter makes, one for each request.
 */
package app.flow

import app.mvp.base.ActionView

interface FlowView : ActionView {
    fun hideKeyboard()
    fun showLoader()
    fun showContent()
    fun showErrorMessage()
    fun showSuccess()
    fun navigateBack()
}
