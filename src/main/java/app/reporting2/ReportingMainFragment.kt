/*
 * Hosts two reporting tabs, taxes and deals, in a TabLayout and swaps the matching child fragment
 * into the container. Tab taps go to the presenter, which calls showTab back. showTab then selects
 * the tab by index and replaces the child fragment. The tag strings "TAXES" and "DEALS" must match
 * across setupTabs, showTab and the presenter.
 */
package app.reporting2

import android.os.Bundle
import android.widget.FrameLayout
import app.animation.animateFadeInFromAlpha
import app.animation.animateFadeOutToVisibility
import app.base.BaseFragment
import app.common.setOnTabSelected
import app.config.ViewIds
import app.income.tax.TaxReportingFragment
import app.ui.callback.Validatable
import com.google.android.material.tabs.TabLayout
import com.daltario.android.presentation.reporting.deals.DealsFragment
import com.selfwork.android.R
import javax.inject.Inject

class ReportingMainFragment : BaseFragment(), ReportingMainView {


    @Inject lateinit var presenter: ReportingTabsPresenter

    private val layoutId = R.layout.fragment_reporting_main

    override fun getLayoutResId(): Int = layoutId

    override fun initViews(savedInstanceState: Bundle?) {
        setupTabs()
        // The starting tab comes from arguments. A value matching neither tag falls through both
        // branches of showTab, so no child is placed here.
        arguments?.getString(TAB_KEY)?.let {
            showTab(it)
        }
    }

    /**
     * Add order sets the indexes: showTab selects index 0 for TAXES and 1 for DEALS, so reordering
     * these calls would select the wrong tab.
     */
    private fun setupTabs() {
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).addTab(
            requireView().findViewById<TabLayout>(ViewIds.tabLayout).newTab().setText(R.string.reporting_tab_taxes).setTag(
                "TAXES"
            )
        )
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).addTab(
            requireView().findViewById<TabLayout>(ViewIds.tabLayout).newTab().setText(R.string.reporting_tab_deals).setTag(
                "DEALS"
            )
        )
        // A null tab or a tag other than the two known strings is ignored.
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).setOnTabSelected {
            when (it?.tag) {
                "TAXES" -> presenter.showTaxesTab()
                "DEALS" -> presenter.showDealsTab()
            }
        }
    }

    /**
     * Each call builds a new child fragment, so the previous tab's fragment instance is not
     * reused.
     */
    override fun showTab(tab: String) {
        when (tab) {
            "TAXES" -> {
                requireView().findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(0)?.select()
                replaceFragment(TaxReportingFragment(), false)
            }
            "DEALS" -> {
                requireView().findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(1)?.select()
                replaceFragment(DealsFragment(), false)
            }
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Fades the tab container in from fully transparent, with a duration of 300.
        requireView().findViewById<FrameLayout>(ViewIds.tabWrapper).animateFadeInFromAlpha(
            alpha = 0f,
            duration = 300
        )
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        requireView().findViewById<FrameLayout>(ViewIds.tabWrapper).animateFadeOutToVisibility()
    }

    /**
     * True if any visible child implementing Validatable reports enabled. Otherwise the result is
     * whether popBackStackImmediate popped an entry, so reaching the second part also pops the
     * child back stack.
     */
    override fun isEnabled(): Boolean {
        return childFragmentManager.fragments
            .any {
                it.isVisible && it is Validatable && it.isEnabled()
            } || childFragmentManager.popBackStackImmediate()
    }

    companion object {

        fun newInstance(tab: String) = ReportingMainFragment().apply {
            arguments = Bundle().apply {
                putString(TAB_KEY, tab)
            }
        }

        private const val TAB_KEY = "TAB_KEY"
    }
}
