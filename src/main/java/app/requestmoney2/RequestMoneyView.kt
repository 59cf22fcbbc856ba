/*
 * Callbacks through which RequestMoneyPresenter drives the request-money form: mode switches,
 * amount limits, submit state, email mark and the created request.
 */
package app.requestmoney2

import app.mvp.base.ActionView
import com.daltario.android.model.RequestMoneyDto

interface RequestMoneyView : ActionView {

    fun showLinkMode()

    fun showEmailMode()

    fun setAmountLimits(min: Long, max: Long)

    fun setSubmitEnabled(enabled: Boolean)

    fun setEmailMarkVisible(visible: Boolean)

    fun showRequestCreated(request: RequestMoneyDto)
}
