package app.invoice

import android.content.Context
import app.base.BaseFragment

abstract class BaseInvoiceFragment : BaseFragment() {

    var router: InvoiceRouter? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // router stays null unless parentFragment returns an InvoiceRouter, so every caller must null-check
        // it.
        if (parentFragment is InvoiceRouter) {
            router = parentFragment as InvoiceRouter
        }
    }


}
