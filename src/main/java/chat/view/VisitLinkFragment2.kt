/*
 * Shows a visit link and lets the user open it or copy it, acting as the view for
 * VisitLinkPresenter. A tap on the open button goes to the presenter, which calls openLink back
 * with the stored link. A tap on the copy row puts the displayed text on the clipboard and reports
 * it through showError. The children of the sliding container fade in once views are ready and
 * fade out before the view is destroyed.
 */
package chat.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.common.IntentUtils
import app.config.ViewIds
import app.partnership.visitlink.VisitLinkBaseFragment
import com.daltario.android.presentation.visit_link.VisitLinkIcon
import com.selfwork.android.R
import androidx.core.view.children

class VisitLinkFragment2(): VisitLinkBaseFragment(), VisitLinkView {

    /**
     * Must be set before the first button tap, or the click handler throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: VisitLinkPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_new_visit_link

    override fun initViews(savedInstanceState: Bundle?) {

        requireView().findViewById<Button>(ViewIds.openLinkButton).setOnClickListener { button -> onFirstButtonClick(button) }
        requireView().findViewById<LinearLayout>(ViewIds.copyLinkContainer).setOnClickListener { copyLayout -> onCopyClick(copyLayout) }

    }

    private fun copyVisitLink() {
        // Copies the text as displayed, which has its http or https prefix removed. If no
        // clipboard service is available, nothing is copied but the message is still shown.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("visit_link", requireView().findViewById<TextView>(ViewIds.visitLinkText).text)
        clipboard?.setPrimaryClip(clip)

        val message = getString(R.string.visit_link_is_copy)
        // The copy confirmation goes out through the same showError call used for errors.
        showError(message)
    }

    private fun onFirstButtonClick(view: View) {

        presenter.openVisitLink()
    }

    private fun onCopyClick(view: View) {

        copyVisitLink()
    }

    override fun openLink(link: String) {

        IntentUtils.openLink(link, requireContext())
    }

    override fun showVisitLink(link: String) {

        // the scheme is not shown to the user
        val visitLink = link.replace("^(http|https)://".toRegex(), "")

        requireView().findViewById<TextView>(ViewIds.visitLinkText).text = visitLink
    }

    override val linkState = VisitLinkIcon.USER

    override fun onViewsReady() {

        super.onViewsReady()

        val layoutRoot = requireView().findViewById<ConstraintLayout>(ViewIds.slidingContainer)

        // The fade-in runs over 300 ms.
        layoutRoot.children.fadeInSequence(duration = 300L)
    }

    override fun onBeforeDestroyView() {

        super.onBeforeDestroyView()

        val layoutRoot = requireView().findViewById<ConstraintLayout>(ViewIds.slidingContainer)

        // Starts the fade-out without waiting for it before teardown goes on.
        layoutRoot.children.fadeOutSequence()
    }

}
