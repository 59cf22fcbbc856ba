/*
 * Base menu fragment that finds its MenuRouter: first from the host context on attach, then from a
 * parent fragment once the view exists.
 */
package app.menu

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import app.menu3.MenuRouter

abstract class BaseMenuFragment: BaseFragment() {

    var menuRouter: MenuRouter? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onAttach, so a parent fragment that is a MenuRouter replaces the host
        // activity as router.
        parentFragment?.let {
            if (it is MenuRouter) {
                menuRouter = it
            }
        }

        // The base calls onViewsReady, only after menuRouter is resolved.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is MenuRouter) {
            menuRouter = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
