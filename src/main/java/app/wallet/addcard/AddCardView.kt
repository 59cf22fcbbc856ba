/*
 * Actions the add-card presenter asks its screen to perform.
 */
package app.wallet.addcard

import app.mvp.base.ActionView

interface AddCardView : ActionView {

    fun showPartnerName(partnerName: String)

    fun showAddCardError()

    fun setSubmitEnabled(enabled: Boolean)

}
