/*
 * Contract the fragment fulfils so the presenter can show the request, close, open history and
 * share a link.
 */
package app.requestmoney3

import app.mvp.base.ActionView
import com.daltario.android.model.RequestMoneyDto

interface RequestMoneySentView : ActionView {
    fun showRequest(request: RequestMoneyDto)
    fun close()
    fun openHistory()
    fun shareLink(payItLink: String)
}
