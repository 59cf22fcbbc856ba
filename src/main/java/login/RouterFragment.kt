/*
 * Base fragment that finds a PartnershipRouter. It looks first at the host context in onAttach,
 * then at the parent fragment in onViewCreated, so a router parent replaces a router activity.
 */
package login

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.BaseFragment

abstract class RouterFragment : BaseFragment() {

    var router: PartnershipRouter? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragment?.let { parent ->
            if (parent is PartnershipRouter) {
                router = parent
            }
        }
        // Called after super.onViewCreated, so the view and router are already set when subclasses
        // run.
        onViewsReady()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PartnershipRouter) {
            router = context
        }
    }

    override fun onDestroyView() {
        onBeforeDestroyView()
        super.onDestroyView()
    }
}
