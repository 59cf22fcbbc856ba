/*
 * Base for auth screens: it takes the host as AuthCallbacks on attach and turns the action click
 * into a cancel.
 */
package app.auth6

import android.content.Context
import app.base.BaseFragment

abstract class BaseAuthFragment : BaseFragment(), AuthActionListener {

    var callbacks: AuthCallbacks? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement AuthCallbacks leaves callbacks null, so the safe calls do
        // nothing.
        if (context is AuthCallbacks) {
            callbacks = context
        }
    }

    override fun onActionClick() {
        callbacks?.onCancel()
    }
}
