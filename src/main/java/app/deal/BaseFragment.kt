/*
 * Exposes the attaching context as listener when it implements DealListener, otherwise leaves it
 * null.
 */
package app.deal

import android.content.Context

abstract class BaseFragment : app.base.BaseFragment() {
    var listener: DealListener? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is DealListener) {
            listener = context
        }
    }
}
