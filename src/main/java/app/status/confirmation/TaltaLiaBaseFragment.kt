/*
 * Base for fragments that report a confirmation status to a host. onAttach resolves the host, and
 * onStart pushes the subclass's StatusIcon and subtitle text to it. Subclasses supply both values
 * through the two abstract getters.
 */
package app.status.confirmation

import android.content.Context
import app.base.BaseFragment
import com.daltario.android.presentation.status_confirmation_lk.StatusIcon
import taltalia.TaltaLiaFragment

abstract class TaltaLiaBaseFragment: BaseFragment() {
    private var host: TaltaLiaHost? = null

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the host gets both values again each time the fragment returns
        // to the foreground. With no host resolved, both calls are skipped.
        host?.onConfirmationLoaded(getConfirmationData())
        host?.showSubtitle(getConfirmationText())
    }

    // The parent confirmation fragment is the host when present, otherwise the attached context
    private fun resolveHost(context: Context) {
        host = if (parentFragment is TaltaLiaFragment) {
            parentFragment as TaltaLiaFragment
        } else {
            context as? TaltaLiaHost
        }
    }

    fun getConfirmationHost(): TaltaLiaHost? {
        return host
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        resolveHost(context)
    }

    abstract fun getConfirmationData(): StatusIcon

    abstract fun getConfirmationText(): String

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
    }
}
