/*
 * Shows the start step of status confirmation. The children of the sliding container fade in once
 * the views are ready and fade out before the view is destroyed. The start button calls the
 * presenter, which calls goBack here, and goBack only hides the confirmation host's progress. The
 * step reports the FILLING icon as its confirmation data and the self-employed status label as its
 * text.
 */
package app.confirmstatus

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.config.ViewIds
import androidx.core.view.children
import app.status.confirmation.TaltaLiaBaseFragment
import com.daltario.android.presentation.status_confirmation_lk.StatusIcon
import com.selfwork.android.R

class TaltaLiaStartFragment : TaltaLiaBaseFragment(), TaltaLiaView {

    /**
     * presenter must be assigned before the start button is tapped, or this lateinit access
     * throws.
     */
    lateinit var presenter: TaltaLiaPresenter

    override fun getLayoutResId(): Int {
            return R.layout.fragment_lk_status_confirmation_start
        }

    override fun onViewsReady() {
        super.onViewsReady()
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.fadeInSequence(duration = 400L)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.fadeOutSequence()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(ViewIds.btnStart).setOnClickListener {
            presenter.onStartConfirmed()
        }
    }

    override fun getConfirmationData(): StatusIcon {
        return StatusIcon.FILLING
    }

    override fun getConfirmationText(): String {
        return getString(R.string.menu_label_status_self_employed)
    }

    /**
     * If getConfirmationHost() returns null, this does nothing.
     */
    override fun goBack() {
        getConfirmationHost()?.hideProgress()
    }

}
