/*
 * Entrance tab fragment that inflates its layout and wires three clickable views to handlers. Each
 * handler forwards to one presenter method that shows the service-unavailable dialog. isEnabled
 * reports true when a visible child Validatable is enabled, or when the child fragment manager has
 * already saved its state.
 */
package auth.warning

import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import app.config.ViewIds
import app.ui.callback.Validatable
import com.selfwork.android.R

class TabEntranceFragment : BaseFragment(), EntranceView {
    override fun getLayoutResId() = R.layout.fragment_tab_entrance_fiz

    override fun initViews(savedInstanceState: Bundle?) {
        // Links map in reverse: r1 calls warning three, W0 calls warning two, and y0 calls warning
        // one.
        requireView().findViewById<View>(ViewIds.r1).setOnClickListener(::onLinkOneClick)
        requireView().findViewById<View>(ViewIds.W0).setOnClickListener(::onLinkTwoClick)
        requireView().findViewById<View>(ViewIds.y0).setOnClickListener(::onLinkThreeClick)
    }

    /**
     * Returns a new presenter on each call and does not assign the presenter field.
     */
    fun createPresenter(): EntrancePresenter = EntrancePresenter()

    /**
     * Must be set before any link is clicked, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: EntrancePresenter

    // True when a visible child fragment handles it, otherwise falls back to the child fragment manager.
    override fun isEnabled(): Boolean =
        childFragmentManager.fragments.firstOrNull { it.isVisible && (it as? Validatable)?.isEnabled() == true } != null ||
            childFragmentManager.isStateSaved

    /**
     * Because all three presenter methods show the same dialog, the reversed mapping changes
     * nothing on screen.
     */
    private fun onLinkOneClick(view: View) {
        presenter.showServiceUnavailableWarningThree()
    }

    private fun onLinkTwoClick(view: View) {
        presenter.showServiceUnavailableWarningTwo()
    }

    private fun onLinkThreeClick(view: View) {
        presenter.showServiceUnavailableWarningOne()
    }
}
