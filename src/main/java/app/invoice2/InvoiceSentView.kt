/*
 * Contract the sent-invoice presenter uses to drive its screen.
 */
package app.invoice2

import app.mvp.base.ActionView
import com.daltario.android.model.InvoiceDto

interface InvoiceSentView : ActionView {
    fun close()
    fun openLink(link: String)
    fun openHistory()
    fun showInvoice(invoice: InvoiceDto)
}
