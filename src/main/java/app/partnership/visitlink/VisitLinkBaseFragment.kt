/*
 * Base for visit-link section fragments. On attach it keeps the parent fragment when that parent
 * is a VisitLinkRouter, and on each resume it reports the subclass's linkState to it. With no such
 * parent, nothing is reported.
 */
package app.partnership.visitlink

import android.content.Context
import app.base.BaseFragment
import com.daltario.android.presentation.visit_link.VisitLinkIcon

abstract class VisitLinkBaseFragment : BaseFragment() {
    private var router: VisitLinkRouter? = null

    /**
     * Получить текущее состояние отображения раздела.
     * @return - состояние
     */
    abstract val linkState: VisitLinkIcon

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? VisitLinkRouter)?.run {
            router = this
        }
    }

    override fun onResume() {
        super.onResume()

        router?.showLinkState(linkState)
    }
}
