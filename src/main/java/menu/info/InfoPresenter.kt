/*
 * Loads the content string, swaps known captions for anchors and hands the title and HTML to the
 * view, then turns link taps into navigation.
 */
package menu.info

import app.inject.BasePresenter
import com.daltario.android.presentation.history.HistoryView

class InfoPresenter(title: Int, content: Int) : BasePresenter<InfoView>() {

    init {
        view.setTitle(title)
        linkify(content)
    }

    // Replaces every known link caption in the text with its HTML anchor.
    private fun linkify(contentRes: Int) {
        var text = context.getString(contentRes)
        InfoLink.values()
                .filter { text.contains(it.value) }
                .forEach {
                    // Replacements run in enum order, each on the text as already changed.
                    text = text.replace(it.value, it.link)
                }
        view.showContent(text)
    }

    fun onLinkClick(url: String) {
        // AUTH_PROFILE and unmatched URLs both close the dialog, while APP and GOV_SERVICE open
        // the tapped URL itself.
        when (InfoLink.findByKey(url)) {
            InfoLink.HISTORY -> view.openHistory(HistoryView.Tab.OPERATIONS)
            InfoLink.REQUEST -> view.openHistory(HistoryView.Tab.REQUESTS)
            InfoLink.INVOICE_SENT -> view.openInvoice()
            InfoLink.APP -> view.openLink(url)
            InfoLink.GOV_SERVICE -> view.openLink(url)
            else -> view.closeInfo()
        }
    }
}
