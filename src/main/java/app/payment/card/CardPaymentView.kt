/*
 * Callbacks through which CardPaymentPresenter updates the card payment screen: field validation
 * flags, submit state, card prefix info, limits, the blocked notice and opening a link.
 */
package app.payment.card

import app.mvp.base.ActionView
import com.daltario.android.model.dto.CardInfoDto

interface CardPaymentView : ActionView {
    fun setSubmitEnabled(enabled: Boolean)
    fun showCardInfo(dto: CardInfoDto)
    fun showBlockedMessage()
    fun showLimits(minSum: Long, maxSum: Long, maxAmount: Double)
    fun setYearValid(valid: Boolean)
    fun setMonthValid(valid: Boolean)
    fun openLink(link: String)
    fun setAmountValid(valid: Boolean)
    fun setCardNumberValid(valid: Boolean)
}
