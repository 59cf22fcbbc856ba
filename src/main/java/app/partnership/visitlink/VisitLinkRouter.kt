package app.partnership.visitlink

import com.daltario.android.presentation.visit_link.VisitLinkIcon

/**
 * Implemented by a parent fragment. Child fragments report their state to it on each resume.
 */
interface VisitLinkRouter {
    /**
     * Показать состояние раздела
     * @param linkIcon - иконка доступности/недоступности раздела
     */
    fun showLinkState(linkIcon: VisitLinkIcon)
}
