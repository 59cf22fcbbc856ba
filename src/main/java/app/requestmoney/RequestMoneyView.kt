/*
 * Display contract for the request-money screen: a progress state, request details and an error
 * message.
 */
package app.requestmoney

import app.mvp.base.ActionView
import com.daltario.android.model.RequestMoneyDto

public interface RequestMoneyView : ActionView {
    public abstract fun showProgress()
    public abstract fun showRequestDetails(dto: RequestMoneyDto)
    public abstract fun showError5(errorMsg: String)
}
