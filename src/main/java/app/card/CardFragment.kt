/*
 * Base for card screens that finds a CardRouter and wraps the view lifetime with hooks. onAttach
 * takes a routing host context, and onViewCreated then replaces it with a routing parent fragment
 * before calling onViewsReady.
 */
package app.card

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import app.menu3.MenuRouter

abstract class CardFragment : BaseFragment() {

    companion object {
    }

    var router: CardRouter? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A parent fragment that routes wins over a routing host context, because this check runs
        // after onAttach.
        if (parentFragment is CardRouter) {
            router = parentFragment as CardRouter
        }
        onViewsReady()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CardRouter) { router = context }
    }

    override fun onDestroyView() {
        onBeforeDestroyView()
        super.onDestroyView()
    }
}
