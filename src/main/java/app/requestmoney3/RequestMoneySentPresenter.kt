/*
 * Keeps the nullable request, shows it on the view right at construction if present, and routes
 * each click to the matching view callback; share is ignored without a request or link.
 */
package app.requestmoney3

import app.inject.BasePresenter
import com.daltario.android.model.RequestMoneyDto

class RequestMoneySentPresenter(private val request: RequestMoneyDto?) : BasePresenter<RequestMoneySentView>() {

    fun onHistoryClick() {
        view.openHistory()
    }

    fun onCloseClick() {
        view.close()
    }

    fun onShareLinkClick() {
        if (request != null) {
            request.payItLink?.also { view.shareLink(it) }
        }
    }

    init {
        request?.also { view.showRequest(it) }
    }
}
