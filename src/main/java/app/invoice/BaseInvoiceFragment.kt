package app.invoice

import android.content.Context
import app.base.BaseFragment

abstract class BaseInvoiceFragment : BaseFragment() {

    var router: InvoiceRouter? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // router stays null unless v8() returns an InvoiceRouter, so every caller must null-check
        // it.
        if (v8() is InvoiceRouter) {
            router = v8() as InvoiceRouter
        }
    }


}
