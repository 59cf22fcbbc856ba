/*
 * Base fragment that, on attach, takes its parent fragment as callbacks when the parent implements
 * FragmentCallbacks; otherwise callbacks is left unchanged, null at first.
 */
package app.cashbox

import android.content.Context
import app.base.BaseFragment

abstract class BaseCallbackFragment : BaseFragment() {

    protected var callbacks: FragmentCallbacks? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        if (parent is FragmentCallbacks) {
            callbacks = parent
        }
    }
}
