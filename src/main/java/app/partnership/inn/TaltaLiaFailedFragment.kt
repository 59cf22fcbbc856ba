/*
 * Shows the screen for a failed status confirmation. The status string given to newInstance is
 * kept in the fragment arguments, read back by createPresenter, and the presenter returns it
 * through showStatusError to fill the error text. The check-status button goes
 * presenter.checkStatus, then view.startChecking, then the confirmation host's onRetry. While the
 * views exist the parent's header is enabled, and onDestroyView disables it again.
 */
package app.partnership.inn

import android.os.Bundle
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.status.confirmation.TaltaLiaBaseFragment
import com.daltario.android.model.SelfEmployedStatus
import com.daltario.android.presentation.status_confirmation_lk.StatusIcon
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_lk_status_confirmation_failed.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import taltalia.TaltaLiaFragment
import app.model.theme.ScreenNavigator.openScreen as openSupport

class TaltaLiaFailedFragment : TaltaLiaBaseFragment(), TaltaLiaView {
    override fun getLayoutResId() = R.layout.fragment_lk_status_confirmation_failed

    @InjectPresenter
    lateinit var presenter: TaltaLiaPresenter

    @ProvidePresenter
    fun createPresenter(): TaltaLiaPresenter = TaltaLiaPresenter(arguments?.getString(KEY_STATUS))

    companion object {
        const val KEY_STATUS = "status"

        // The status is stored under KEY_STATUS in the arguments Bundle, which Android restores
        // when it recreates the fragment.
        fun newInstance(status: String): TaltaLiaFailedFragment {
            val fragment = TaltaLiaFailedFragment()
            val args = Bundle()
            args.putString(KEY_STATUS, status)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews(state: Bundle?) {
        // The click goes through the presenter, which calls back startChecking on this fragment.
        btnCheckStatus.setOnClickListener {
            presenter.checkStatus()
        }

        btnSupport.setOnClickListener {
            openSupport(requireContext())
        }

        // Each of the three help buttons is bound to its own pair of title and content string
        // resources.
        btnWrongInn.setOnClickWithArgs(
            R.string.link_status_conf_wrong_inn_title,
            R.string.link_status_conf_wrong_inn_content
        )

        btnNotInFNS.setOnClickWithArgs(
            R.string.link_status_conf_not_in_fns_title,
            R.string.link_status_conf_not_in_fns_content
        )

        btnRejectedFromFNS.setOnClickWithArgs(
            R.string.link_status_conf_rejected_from_fns_title,
            R.string.link_status_conf_rejected_from_fns_content
        )

        (parentFragment as? TaltaLiaFragment)?.menuRouter?.setHeaderEnabled(true)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // The sliding container fades in over 400 ms once the views are ready, and
        // onBeforeDestroyView fades it out again before teardown.
        sequenceOf(slidingContainer).fadeInSequence(duration = 400L)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        sequenceOf(slidingContainer).animateStaggeredFadeOut()
    }

    /**
     * The icon is always ERROR on this screen, whatever the status is.
     */
    override fun getConfirmationData(): StatusIcon = StatusIcon.ERROR

    override fun getConfirmationText(): String = getString(R.string.title_status_confirmation_confirm_status)

    override fun showStatusError(status: String) {
        // The error text is looked up from the raw status string through
        // SelfEmployedStatus.getErrorMessage.
        tvStatusError.setText(SelfEmployedStatus.getErrorMessage(status))
    }

    override fun startChecking() {
        // If getConfirmationHost returns null, the retry does nothing.
        getConfirmationHost()?.onRetry()
    }

    /**
     * This undoes the header enable from initViews before the views are torn down; the as? cast
     * skips it when the parent is some other fragment.
     */
    override fun onDestroyView() {
        (parentFragment as? TaltaLiaFragment)?.menuRouter?.setHeaderEnabled(false)

        super.onDestroyView()
    }
}
