/*
 * Contract for navigating back or opening a chosen invoice.
 */
package app.invoice

import com.daltario.android.model.InvoiceDto

interface InvoiceRouter {

    fun goBack()

    fun openInvoice(invoice: InvoiceDto)

}
