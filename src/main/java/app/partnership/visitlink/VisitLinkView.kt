/*
 * View contract for the visit link: a no-link notice, opening a link and showing an avatar file.
 */
package app.partnership.visitlink

import app.mvp.base.ActionView
import java.io.File

interface VisitLinkView : ActionView {
    fun showNoLinkMessage()
    fun openLink(link: String)
    fun showAvatar(file: File)
}
