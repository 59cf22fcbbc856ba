/*
 * View contract for showing one invoice, or a loading state.
 */
package app.invoice

import app.mvp.base.ActionView
import com.daltario.android.model.InvoiceDto

interface InvoiceView: ActionView {

    fun showInvoice(invoiceDto: InvoiceDto)

    fun showLoading()

}
