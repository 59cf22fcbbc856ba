/*
 * Commands InfoPresenter sends to its screen: title and HTML content, navigation to history,
 * invoice or an external link, and closing.
 */
package menu.info

import app.mvp.base.ActionView
import com.daltario.android.presentation.history.HistoryView

interface InfoView : ActionView {

    fun closeInfo()

    fun showContent(content: String)

    fun openInvoice()

    fun openLink(link: String)

    fun openHistory(tab: HistoryView.Tab)

    fun setTitle(title: Int)
}
