/*
 * Screen built on TaltaLiaBaseFragment with a SUCCESS status icon, whose button starts the
 * presenter's unbind flow. showProgress and showContent are the presenter's hooks for swapping the
 * content container and a progress bar with fade animations. The sliding container's children fade
 * in when the views are ready and fade out before the view is destroyed.
 */
package app.taltalia

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import app.animation.*
import app.common.*
import app.status.confirmation.TaltaLiaBaseFragment
import com.daltario.android.presentation.status_confirmation_lk.StatusIcon
import com.selfwork.android.R

class TaltaLiaSuccessFragment :
        TaltaLiaBaseFragment(),
        TaltaLiaView {

    override fun getLayoutResId(): Int = R.layout.fragment_lk_status_confirmation_success

    lateinit var presenter: TaltaLiaPresenter

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.btnUntieRights)
            .setOnClickListener {
                presenter.fetchStatusData()
            }
    }

    override fun getConfirmationData() = StatusIcon.SUCCESS

    override fun getConfirmationText(): String =
        getString(R.string.menu_label_status_self_employed)

    override fun showProgress() {
        // The progress bar fades in only after the content fade-out finishes and the content is
        // made invisible.
        requireView().findViewById<LinearLayout>(R.id.filledContainer).fadeOut {
            requireView().findViewById<LinearLayout>(R.id.filledContainer).invisible()
            requireView().findViewById<ProgressBar>(R.id.progress).fadeIn()
        }
    }

    override fun showContent() {
        // Running fades are cancelled and a fixed start state is forced first, so the reverse fade
        // works whether or not the showProgress animation had finished.
        view?.findViewById<LinearLayout>(R.id.filledContainer)?.animation?.cancel()
        view?.findViewById<ProgressBar>(R.id.progress)?.animation?.cancel()
        requireView().findViewById<LinearLayout>(R.id.filledContainer).invisible()
        requireView().findViewById<ProgressBar>(R.id.progress).show()
        requireView().findViewById<ProgressBar>(R.id.progress).fadeOut {
            requireView().findViewById<ProgressBar>(R.id.progress).hide()
            requireView().findViewById<LinearLayout>(R.id.filledContainer).fadeIn()
        }
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        requireView().findViewById<LinearLayout>(R.id.slidingContainer).children.fadeOutSequence()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        requireView().findViewById<LinearLayout>(R.id.slidingContainer).children
                .fadeInSequence(startDelay = 400L)
    }

    override fun goBack() {
        // Does nothing when there is no host.
        getConfirmationHost()?.showProgress()
    }
}
