/*
 * Calls the invoice form presenter makes to drive the screen: description, date, email check, tab
 * mode, amount limits, submit state and opening results.
 */
package app.ui.invoice

import app.mvp.base.ActionView
import com.daltario.android.model.InvoiceDto
import java.util.Calendar

interface InvoiceFillingView: ActionView {
    fun setDescription(description: String)
    fun openReportingTab(tab: String)
    fun setDate(calendar: Calendar?)
    fun setEmailVerified(emailVerified: Boolean)
    fun showLinkMode()
    fun showEmailMode()
    fun openDatePicker(currentCalendar: Calendar?)
    fun showInvoice(invoice: InvoiceDto)
    fun setAmountLimits(min: Long, max: Long)
    fun setSubmitEnabled(enabled: Boolean)
}
