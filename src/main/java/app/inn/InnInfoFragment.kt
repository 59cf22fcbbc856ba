/*
 * Displays the value passed under the "inn" argument while TaltaLiaPresenter polls, and forwards
 * the presenter's outcomes to the confirmation host. newInstance stores the value in arguments,
 * createPresenter reads it back, and the presenter pushes it to showInn. Tapping that same text
 * view asks the presenter to cancel, which opens CheckingEditInnDialog; its cancelAction calls
 * notifyConfirmed, which comes back as showSuccess. The sliding container's children fade in once
 * views are ready and fade out before the view is destroyed, while the parent's menuRouter hides
 * loading on setup and shows the home button on teardown.
 */
package app.inn

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.config.ViewIds
import dialogs.CheckingEditInnDialog
import app.status.confirmation.TaltaLiaBaseFragment
import androidx.core.view.children
import com.daltario.android.presentation.status_confirmation_lk.StatusIcon
import com.daltario.android.widgets.LinkTextView
import com.selfwork.android.R
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import taltalia.TaltaLiaFragment

class InnInfoFragment : TaltaLiaBaseFragment(), TaltaLiaView {

    @InjectPresenter
    lateinit var presenter: TaltaLiaPresenter

    override fun getLayoutResId() = R.layout.fragment_lk_status_confirmation_sent

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(ViewIds.tvInn).run {
            // The value label doubles as the cancel trigger: a tap goes to requestCancel, which
            // calls back showCancelDialog on this fragment.
            setOnClickListener { presenter.requestCancel() }
        }

        requireView().findViewById<LinkTextView>(ViewIds.btnHowProvide).setOnClickWithArgs(
            R.string.link_status_conf_how_grant_rights_title,
            R.string.link_status_conf_how_grant_rights_content
        )

        requireView().findViewById<LinkTextView>(ViewIds.btnWhySoLong).setOnClickWithArgs(
            R.string.link_status_conf_how_why_so_long_title,
            R.string.link_status_conf_how_why_so_long_content
        )

        (parentFragment as? TaltaLiaFragment?)?.menuRouter?.hideLoading()
    }

    override fun getConfirmationData() = StatusIcon.SENDING

    override fun getConfirmationText() = getString(R.string.title_status_confirmation_checking)

    override fun showInn(inn: String) {
        requireView().findViewById<TextView>(ViewIds.tvInn).run {
            text = inn
        }
    }

    override fun showError2(status: String) {
        getConfirmationHost()?.showError(status)
    }

    override fun showSuccess() {
        getConfirmationHost()?.onRetry()
    }

    override fun showCancelDialog() {
        CheckingEditInnDialog().run {
            // Only the dialog's cancelAction reaches the presenter; it calls notifyConfirmed,
            // which ends in showSuccess and the host's onRetry.
            cancelAction = { this@InnInfoFragment.presenter.notifyConfirmed() }
            show(this@InnInfoFragment.parentFragmentManager, null)
        }
    }

    override fun hideProgress3() {
        getConfirmationHost()?.dismiss()
    }

    /**
     * Without the "inn" argument, as when the fragment is created other than by newInstance, the
     * presenter gets null and showInn is never called.
     */
    @ProvidePresenter
    fun createPresenter() = TaltaLiaPresenter(
        arguments?.getString("inn")
    )

    override fun onViewsReady() {
        super.onViewsReady()
        val root = requireView().findViewById<ConstraintLayout>(ViewIds.slidingContainer)
        root.children.fadeInSequence(
            startDelay = 400L
        )
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        val root = requireView().findViewById<ConstraintLayout>(ViewIds.slidingContainer)
        root.children.animateStaggeredFadeOut()
    }

    override fun onDestroyView() {
        (parentFragment as? TaltaLiaFragment?)?.menuRouter?.showHomeButton()
        super.onDestroyView()
    }

    companion object FACTORY {
        fun newInstance(inn: String) = InnInfoFragment().apply {
            arguments = Bundle().apply {
                putString("inn", inn)
            }
        }
    }
}
