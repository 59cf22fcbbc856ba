/*
 * Bottom sheet showing a title and HTML text whose link taps are routed through InfoPresenter.
 * newInstance stores two resource ids in the arguments, and createPresenter reads them back. The
 * presenter then calls setTitle and showContent on this view. When a link is tapped, the presenter
 * answers with openHistory, openInvoice, openLink or closeInfo.
 */
package menu.info

import me.saket.bettermovementmethod.BetterLinkMovementMethod
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import app.presentation.sheet.BaseBottomSheetFragment
import com.daltario.android.presentation.history.HistoryView
import com.daltario.android.presentation.history.SZHistoryWrapperActivity
import com.daltario.android.presentation.invoice.InvoiceActivity
import com.selfwork.android.R
import kotlinx.android.synthetic.main.dialog_info.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class InfoDialog : BaseBottomSheetFragment(), InfoView {

    companion object {

        fun newInstance(title: Int, content: Int): InfoDialog {
            return InfoDialog().apply {
                arguments = Bundle().apply {
                    // The keys "TITLE" and "CONTENT" must match the ones read in createPresenter.
                    putInt("TITLE", title)
                    putInt("CONTENT", content)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_info
    var onClose: () -> Unit = {}

    @InjectPresenter
    lateinit var presenter: InfoPresenter

    @ProvidePresenter
    fun createPresenter() = InfoPresenter(
            arguments?.getInt("TITLE") ?: -1,
            arguments?.getInt("CONTENT") ?: -1
    )

    override fun closeInfo() {
        // Runs the caller's onClose hook before dismissing; the close button dismisses without
        // calling it.
        onClose.invoke()
        dismiss()
    }

    override fun setupViews(saved: Bundle?) {
        closeButton.setOnClickListener(this::onBackClicked)
    }

    override fun showContent(content: String) {
        infoContent.apply {
            // API 24 and later use the flagged overload with FROM_HTML_MODE_LEGACY, and older
            // releases use the one-argument form.
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(content)
            }
            movementMethod = BetterLinkMovementMethod.linkify(1).setOnLinkClickListener(this@InfoDialog::onLinkClicked)
        }
    }

    override fun openLink(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    override fun openInvoice() {
        startActivity(Intent(requireContext(), InvoiceActivity::class.java))
    }

    override fun openHistory(tab: HistoryView.Tab) {
        startActivity(SZHistoryWrapperActivity.buildIntent(requireContext(), tab))
    }

    override fun setTitle(title: Int) {
        infoTitle.setText(title)
    }

    private fun onLinkClicked(view: TextView, url: String): Boolean {
        presenter.onLinkClick(url)
        // Returning true marks the click as handled, so only the presenter decides what opens.
        return true
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }
}
