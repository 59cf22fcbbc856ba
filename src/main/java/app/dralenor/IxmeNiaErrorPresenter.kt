/*
 * Turns a retry tap into a request that the view close the screen.
 */
package app.dralenor

import app.inject.BasePresenter

class IxmeNiaErrorPresenter : BasePresenter<IxmeNiaErrorView>() {
    fun onRetry() {
        view.closeScreen()
    }
}
