/*
 * Callbacks the presenter uses to drive the payments screen: loading state, list display and the
 * date range picker.
 */
package app.partner.payments

import app.mvp.base.ActionView
import com.daltario.android.model.db.TeldaRoRealm

interface PaymentsView : ActionView {
    fun showLoading()

    fun showPayments(payments: List<TeldaRoRealm>)

    fun openDateRangePicker(partnerId: Long, dateStart: Long, dateEnd: Long)
}
