/*
 * Shows a waiting screen for the inn passed through newInstance while its presenter polls the
 * status. The fragment forwards what the presenter reports (confirmed, final result, cancellation)
 * to callbacks. Bottom-sheet dialogs open through showStatusView, which fades in an underlay and
 * turns the pulse and status icon white; dismissing the dialog restores them. A back press opens a
 * cancel dialog, and tapping the title text asks the presenter for the confirmation dialog.
 */
package app.status3

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.animateStaggeredFadeIn
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInFromAlpha
import app.animation.fadeOutToVisibility
import app.config.ViewIds
import androidx.core.view.children
import dialogs.BaseBottomSheetDialog
import dialogs.CancelStatusBackDialog
import dialogs.CheckingEditInnDialog
import app.ui.fragment.BaseStatusFragment
import com.daltario.android.widgets.LinkTextView
import com.daltario.android.widgets.PulseView
import androidx.core.content.ContextCompat
import com.selfwork.android.R

class TaltaLiaFragment : BaseStatusFragment(), TaltaLiaView {

    /**
     * Must be assigned before the title text is tapped, because onHelpClick calls it.
     */
    lateinit var presenter: TaltaLiaPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_status_confirmation_status_sent

    private fun onBackClick(v: View) {
        activity?.onBackPressed()
    }

    private fun onHelpClick(v: View) {
        presenter.showDialog()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(ViewIds.backIcon).setOnClickListener(::onBackClick)
        requireView().findViewById<TextView>(ViewIds.innText).setOnClickListener(::onHelpClick)
        // The pulse animation starts as soon as the views are set up.
        requireView().findViewById<PulseView>(ViewIds.pulseView).apply {
            startAnimation()
        }

        // Each link gets a pair of string resources, one for the title and one for the content.
        requireView().findViewById<LinkTextView>(ViewIds.btnHowProvide).setOnClickWithArgs(R.string.link_status_conf_how_grant_rights_title, R.string.link_status_conf_how_grant_rights_content)
        requireView().findViewById<LinkTextView>(ViewIds.btnWhySoLong).setOnClickWithArgs(R.string.link_status_conf_how_why_so_long_title, R.string.link_status_conf_how_why_so_long_content)
    }

    /**
     * Each call opens the cancel dialog over the dimmed underlay and always returns true.
     */
    override fun isEnabled(): Boolean {
        showStatusView(CancelStatusBackDialog())
        return true
    }

    /**
     * Reads the value stored under "inn" by newInstance; it is null when the fragment was built
     * without those arguments.
     */
    fun createPresenter(): TaltaLiaPresenter {
        return TaltaLiaPresenter(arguments?.getString("inn"))
    }

    /**
     * With no callbacks attached, the result is dropped.
     */
    override fun showStatusResult(inn: String, result: String) {
            callbacks?.onResult(inn, result)
        }

    override fun showConfirmed(inn: String) {
        callbacks?.onShowMessage(inn)
    }

    override fun showTitle(title: String?) {
        requireView().findViewById<TextView>(ViewIds.innText).setText(title)
    }

    override fun showCancelled() {
        callbacks?.onRefresh()
    }

    /**
     * The dialog's cancel action goes through presenter.cancel, which comes back here as
     * showCancelled and triggers callbacks.onRefresh.
     */
    override fun showConfirmationDialog() {
        val dialog = CheckingEditInnDialog().apply {
            cancelAction = { presenter.cancel() }
        }
        showStatusView(dialog)
    }

    private fun showStatusView(dialog: BaseBottomSheetDialog) {
        val viewChecking = requireView().findViewById<View>(ViewIds.underlay)
        viewChecking.fadeInFromAlpha(0f)
        requireView().findViewById<PulseView>(ViewIds.pulseView).color = Color.WHITE
        requireView().findViewById<ImageView>(ViewIds.statusIcon).imageTintList =
            ColorStateList.valueOf(Color.WHITE)
        dialog.show(parentFragmentManager, null)
        // Set after show; on dismiss the underlay, icon and pulse return to their normal look.
        dialog.onDismissAction = {
            animateUnderlayIn()
        }
    }

    /**
     * Reverses showStatusView: the underlay fades out, and the icon and pulse go back to
     * element_quaternary.
     */
    private fun animateUnderlayIn() {
        requireView().findViewById<View>(ViewIds.underlay).fadeOutToVisibility()
        requireView().findViewById<ImageView>(ViewIds.statusIcon).imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.element_quaternary))
        requireView().findViewById<PulseView>(ViewIds.pulseView)
            .color = ContextCompat.getColor(requireContext(), R.color.element_quaternary)
    }

    override fun onViewsReady() {
        requireView().findViewById<FrameLayout>(ViewIds.icon).fadeInFromAlpha(0f, duration = 400L)
        requireView().findViewById<FrameLayout>(ViewIds.toolbar).fadeInFromAlpha(0f, duration = 400L)
        (requireView().findViewById<ConstraintLayout>(ViewIds.slidingContainer)).children.animateStaggeredFadeIn(
            duration = 400L
        )
    }

    /**
     * Mirrors onViewsReady: the icon, the toolbar and the sliding container's children fade out.
     */
    override fun onBeforeDestroyView() {
        requireView().findViewById<FrameLayout>(ViewIds.icon).fadeOutToVisibility()
        requireView().findViewById<FrameLayout>(ViewIds.toolbar).fadeOutToVisibility()
        (requireView().findViewById<ConstraintLayout>(ViewIds.slidingContainer)).children.animateStaggeredFadeOut()
    }

    companion object {
        /**
         * Stores inn in the arguments so that createPresenter can read it back.
         */
        fun newInstance(inn: String): TaltaLiaFragment =
            TaltaLiaFragment().apply {
                arguments = Bundle().apply {
                    putString("inn", inn)
                }
            }
    }
}
