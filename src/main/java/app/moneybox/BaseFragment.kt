package app.moneybox

import android.content.Context

/**
 * Subclasses read listener but cannot set it; onAttach alone assigns it.
 */
abstract class BaseFragment : app.base.BaseFragment() {

    protected var listener: FragmentListener? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // listener stays null unless the v8() result implements FragmentListener.
        v8().let {
            if (it is FragmentListener) {
                listener = it
            }
        }

    }

}
