/*
 * Shows the confirmation-failed status screen for an inn. newInstance stores inn and status in the
 * arguments, and createPresenter reads them back into TaltaLiaPresenter, which calls showTitle and
 * the navigation methods here. Clicking the inn text or the continue button goes through the
 * presenter and ends in the base fragment's callbacks, onRefresh for back and onNext for home. The
 * three link views each get a title and a content string. Views fade in on onViewsReady and out in
 * onBeforeDestroyView.
 */
package app.ui.confirmation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.animation.animateFadeOutToVisibility
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.animation.fadeInFromAlpha
import app.config.ViewIds
import app.ui.fragment.BaseStatusFragment
import androidx.core.view.children
import com.daltario.android.widgets.LinkTextView
import com.daltario.android.widgets.PulseView
import com.selfwork.android.R
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class TaltaLiaFragment : BaseStatusFragment(), TaltaLiaView {

    @InjectPresenter
    lateinit var presenter: TaltaLiaPresenter

    private val layoutResId = R.layout.fragment_status_confirmation_failed

    companion object {

        /**
         * The keys "inn" and "status" must match the ones read in createPresenter.
         */
        fun newInstance(inn: String, status: String): TaltaLiaFragment {
            val fragment = TaltaLiaFragment()
            val args = Bundle()
            args.putString("inn", inn)
            args.putString("status", status)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun initViews(savedInstanceState: Bundle?) {
        view!!.findViewById<PulseView>(ViewIds.pulseView).setColor(ContextCompat.getColor(requireContext(), R.color.error))
        // Tapping the inn text goes back through presenter.navigateBack and goBack, ending in
        // callbacks?.onRefresh.
        view!!.findViewById<TextView>(ViewIds.tvInn).setOnClickListener { onPrimaryClick(it) }
        view!!.findViewById<Button>(ViewIds.btnContinue).setOnClickListener { onSecondaryClick(it) }
        view!!.findViewById<LinkTextView>(ViewIds.btnWrongInn).setOnClickWithArgs(R.string.link_status_conf_wrong_inn_title, R.string.link_status_conf_wrong_inn_content)
        view!!.findViewById<LinkTextView>(ViewIds.btnNotInFNS).setOnClickWithArgs(R.string.link_status_conf_not_in_fns_title, R.string.link_status_conf_not_in_fns_content)
        view!!.findViewById<LinkTextView>(ViewIds.btnRejectedFromFNS).setOnClickWithArgs(R.string.link_status_conf_rejected_from_fns_title, R.string.link_status_conf_rejected_from_fns_content)
    }

    @ProvidePresenter
    fun createPresenter(): TaltaLiaPresenter {
        // Either value is null when the arguments or the key are missing, and the presenter
        // accepts both as nullable.
        return TaltaLiaPresenter(arguments?.getString("inn"), arguments?.getString("status"))
    }

    override fun onViewsReady() {
        // The icon and toolbar fade in from transparent while the container's children fade in one
        // after another over 400 ms.
        view!!.findViewById<FrameLayout>(ViewIds.icon).fadeInFromAlpha(0f, 400)
        view!!.findViewById<FrameLayout>(ViewIds.toolbar).fadeInFromAlpha(0f, 400)

        view!!.findViewById<ConstraintLayout>(ViewIds.slidingContainer)
                .children.fadeInSequence(400L
        )
    }

    override fun onBeforeDestroyView() {
        view!!.findViewById<FrameLayout>(ViewIds.icon).animateFadeOutToVisibility()
        view!!.findViewById<FrameLayout>(ViewIds.toolbar).animateFadeOutToVisibility()

        // Unlike the state handlers, no callback is passed here, so nothing is hidden when the
        // fade-out ends.
        view!!.findViewById<ConstraintLayout>(ViewIds.slidingContainer).children.animateStaggeredFadeOut()
    }

    private fun onPrimaryClick(view: View) {
        presenter.navigateBack()
    }

    private fun onSecondaryClick(view: View) {
        presenter.navigateHome()
    }

    override fun showTitle(title: String?) {
        // A null title clears the text.
        view!!.findViewById<TextView>(ViewIds.tvInn).text = title
    }

    override fun goBack() {
        // When no callbacks are set, this does nothing.
        callbacks?.onRefresh()
    }

    override fun goToHome() {
        // Home maps to callbacks onNext; null callbacks skip it.
        callbacks?.onNext()
    }

    override fun isEnabled(): Boolean {
        callbacks?.onRefresh()
        return true
    }
}
