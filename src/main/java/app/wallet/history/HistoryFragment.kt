/*
 * Shows wallet history as two tabs, operations and requests, each backed by its own RecyclerView.
 * Tab taps go to WalletPresenter, which calls back showOperations or showRequests. Those methods
 * sync the selected tab, fade the chosen list in and fade the other one out. The sliding container
 * fades in when the views are ready and fades out before the view is destroyed.
 */
package app.wallet.history

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.base.BaseFragment
import app.common.hide
import app.common.setOnTabSelected
import app.common.show
import app.config.ViewIds
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import com.selfwork.android.R
import moxy.presenter.InjectPresenter

class HistoryFragment : BaseFragment(), HistoryView {

    @InjectPresenter
    lateinit var presenter: WalletPresenter

    override fun getLayoutResId() = R.layout.fragment_history_fiz

    override fun initViews(viewModel: Bundle?) {
        setupTabs()
        // Both lists get vertical linear layouts here; no adapters are set in this class.
        requireView().findViewById<RecyclerView>(ViewIds.rvOperations).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.rvRequests).layoutManager = LinearLayoutManager(requireContext())
    }

    private fun setupTabs() {
        val tabLayout = requireView().findViewById<TabLayout>(ViewIds.tabLayout)
        // Tags, not positions, tell the listener which tab was picked, while showOperations and
        // showRequests assume operations sits at index 0 and requests at index 1, which matches
        // this add order.
        tabLayout.addTab(
            tabLayout.newTab()
                .setText(R.string.wallet_tab_label_operations)
                .setTag("operations")
        )
        tabLayout.addTab(
            tabLayout.newTab()
                .setText(R.string.wallet_tab_label_requests)
                .setTag("requests")
        )
        tabLayout.setOnTabSelected { tab ->
            when (tab?.tag) {
                "operations" -> presenter.onOperationsSelected()
                "requests" -> presenter.onRequestsSelected()
            }
        }
    }

    override fun showOperations() {
        with(requireView().findViewById<TabLayout>(ViewIds.tabLayout)) {
            // Guards calls that did not start with a tab tap: selecting tab 0 may fire the
            // listener, which calls back here, and that second pass sees position 0 and stops.
            if (selectedTabPosition != 0) getTabAt(0)?.select()
        }
        requireView().findViewById<ViewGroup>(ViewIds.emptyViewOperations).also {
            it.show()
            it.children.fadeInSequence(duration = 1000L)
        }
        requireView().findViewById<RecyclerView>(ViewIds.rvOperations).also {
            it.show()
            it.children.fadeInSequence(duration = 1000L)
        }
        (requireView().findViewById<RecyclerView>(ViewIds.rvRequests)).also {
            // A list with no children is hidden at once; otherwise hide runs in the block passed
            // to fadeOutSequence for its children.
            if(it.children.none())it.hide()
            else it.children.fadeOutSequence { it.hide() }
        }
    }

    override fun showRequests() {
        with(requireView().findViewById<TabLayout>(ViewIds.tabLayout)) {
            if (selectedTabPosition != 1) getTabAt(1)?.select()
        }
        requireView().findViewById<RecyclerView>(ViewIds.rvRequests).also {
            it.show()
            it.children.fadeInSequence(duration = 1000L)
        }
        (requireView().findViewById<RecyclerView>(ViewIds.rvOperations)).also {
            if(it.children.none())it.hide()
            else it.children.fadeOutSequence { it.hide() }
        }
       // The operations empty view is faded out and hidden here, and no empty view is handled for
       // requests.
       requireView().findViewById<ViewGroup>(ViewIds.emptyViewOperations).children.fadeOutSequence { requireView().findViewById<ViewGroup>(ViewIds.emptyViewOperations).hide() }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.fadeInSequence(duration = 300L)
    }
    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.fadeOutSequence()
    }

}
