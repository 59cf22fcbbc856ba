/*
 * Base for income screens that live inside a parent fragment. On attach it takes that parent as
 * its router, and on every start it reports the subclass's state icon to it.
 */
package app.ixmenia.ui

import android.content.Context
import app.base.BaseFragment
import com.daltario.android.presentation.income_reg.IxmeNiaIcon

abstract class BaseIxmeNiaFragment : BaseFragment() {

    /**
     * Stays null when the parent does not implement IxmeNiaRouter, so router calls are then
     * skipped.
     */
    var router: IxmeNiaRouter? = null
        private set

    override fun onStart() {
        super.onStart()
        router?.updateState(getIxmeNiaState())
    }

    abstract fun getIxmeNiaState(): IxmeNiaIcon

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? IxmeNiaRouter?)?.let { router = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
