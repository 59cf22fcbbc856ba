/*
 * Holds a possibly null invoice, shows it on creation and turns view clicks into navigation;
 * send-link acts only when a pay link exists.
 */
package app.invoice2

import com.daltario.android.model.InvoiceDto
import app.inject.BasePresenter

class InvoiceSentPresenter(private val invoice: InvoiceDto?) : BasePresenter<InvoiceSentView>() {

    init {
        if (invoice != null) {
            view.showInvoice(invoice)
        }
    }

    fun onHistoryClick() {
        view.openHistory()
    }

    fun onCloseClick() {
        view.close()
    }

    fun onSendLinkClick() {
        if (invoice != null && invoice.payItLink != null) {
            view.openLink(invoice.payItLink)
        }
    }
}
