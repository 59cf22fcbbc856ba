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

        // listener stays null unless the parentFragment result implements FragmentListener.
        parentFragment.let {
            if (it is FragmentListener) {
                listener = it
            }
        }

    }

}
