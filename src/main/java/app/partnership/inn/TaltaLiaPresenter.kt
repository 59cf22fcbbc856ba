/*
 * At creation it shows a non-null status as an error, and it passes retry requests on to the view.
 */
package app.partnership.inn

import app.inject.BasePresenter

class TaltaLiaPresenter(
    private val status: String?
) : BasePresenter<TaltaLiaView>() {
    init {
        status?.run {
            view.showStatusError(this)
        }
    }

    fun checkStatus() = view.startChecking()
}
