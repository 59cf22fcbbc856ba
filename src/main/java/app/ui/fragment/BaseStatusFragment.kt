/*
 * Base fragment that runs extra steps when views are ready and before they are destroyed. It keeps
 * the host as Callbacks when the host implements that interface, and empties its view cache once
 * the view is gone.
 */
package app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.BaseFragment

abstract class BaseStatusFragment : BaseFragment() {

    val viewCache = mutableMapOf<Int, View?>()

    var callbacks: Callbacks? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewsReady()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callbacks) {
            callbacks = context
        }
    }

    override fun onDestroyView() {
        // Subclasses get this hook while their views still exist. The cache is cleared only after
        // super tears the view down.
        onBeforeDestroyView()
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
