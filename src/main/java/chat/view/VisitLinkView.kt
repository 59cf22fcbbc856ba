/*
 * Callbacks the visit-link presenter uses to display a link and to open it.
 */
package chat.view

import app.mvp.base.ActionView

interface VisitLinkView : ActionView {

    fun showVisitLink(link: String)

    fun openLink(link: String)

}
