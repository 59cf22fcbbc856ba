/*
 * Shows a two-tab partnership screen where each tab swaps in a child fragment under the TabLayout.
 * A tab tap goes to the presenter, which calls back selectTab. selectTab marks the tab as selected
 * and replaces the child with a new PartnersFragment or DocumentsFragment. The presenter also
 * drives a dot on each tab, which is looked up by tab position, so positions 0 and 1 must stay in
 * the order setupTabs adds them. Router calls pass ids on to menuRouter and do nothing when it is
 * null.
 */
package login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.children
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.common.hide
import app.common.setOnTabSelected
import app.common.showOrSetVisibility
import app.config.ViewIds
import app.menu.BaseMenuFragment
import app.partnership2.DocumentsFragment
import app.partnership4.PartnersFragment
import com.google.android.material.tabs.TabLayout
import com.selfwork.android.R

class PartnershipFragment : BaseMenuFragment(), PartnershipView, PartnershipRouter {

    /**
     * Must be assigned before any tab is tapped, because the tab listener calls it.
     */
    lateinit var presenter: PartnershipPresenter
    override fun getLayoutResId(): Int = R.layout.fragment_partnership


    companion object {
        /**
         * The key is stored under TAB_KEY and read back in initViews. Only "partners" and
         * "documents" have any effect.
         */
        fun newInstance(tab: String = "partners") = PartnershipFragment().apply {
            arguments = Bundle().apply {
                putString("TAB_KEY", tab)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Tabs are added first so that selectTab below finds positions 0 and 1.
        setupTabs()
        arguments?.getString("TAB_KEY")?.let {
            selectTab(it)
        }
    }

    /**
     * Inflated with no parent, which is what the lint suppression covers. The TabLayout attaches
     * it through setCustomView.
     */
    @SuppressLint("InflateParams")
    private fun createTabView(@StringRes title: Int): View {
        val tabView =
            layoutInflater.inflate(R.layout.item_tab_with_indicator, null, false) as LinearLayout
        tabView.findViewById<TextView>(ViewIds.tabTitle).text = resources.getString(title)
        val dot = tabView.findViewById<View>(ViewIds.indicator)
        dot.hide() // скрыт по умолчанию
        return tabView
    }


    private fun setupTabs() {
        val tabs = requireView().findViewById<TabLayout>(ViewIds.tabLayout)
        tabs.apply {
            addTab(
                newTab()
                    .setCustomView(createTabView(R.string.partnership_tab_partners))
                    .setTag("partners")
            )
            addTab(
                newTab()
                    .setCustomView(createTabView(R.string.partnership_tab_documents))
                    .setTag("documents")
            )
        }

        // The tags set above choose the presenter call. A tab with any other tag, or none, is
        // ignored.
        tabs.setOnTabSelected { tab ->
            when (tab?.tag) {
                "partners" -> presenter.showPartnersTab()
                "documents" -> presenter.showDocumentsTab()
            }
        }
    }

    override fun selectTab(tab: String) {
        // Any other key neither selects a tab nor adds a child fragment. Each call builds a new
        // child fragment instance.
        when (tab) {
            "partners" -> {
                requireView().findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(0)?.select()
                replaceFragment(PartnersFragment(), false)
            }
            "documents" -> {
                requireView().findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(1)?.select()
                replaceFragment(DocumentsFragment(), false)
            }
        }
    }

    override fun openPartnerRequest(id: Long) {
        menuRouter?.setUserId(id)
    }

    override fun openPartner(id: Long) {
        menuRouter?.setDuration2(id)
    }

    override fun openDocument(id: Long) {
        menuRouter?.setTimestamp(id)
    }


    /**
     * Position 0 is the partners tab as added in setupTabs. If the tab or its indicator view is
     * missing, nothing changes.
     */
    override fun setPartnersIndicatorVisible(visible: Boolean) {
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(0)?.view?.let { view ->
            view.findViewById<View>(ViewIds.indicator)?.showOrSetVisibility(visible)

        }
    }

    override fun setDocumentsIndicatorVisible(visible: Boolean) {
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(1)?.view?.let { view ->
            view.findViewById<View>(ViewIds.indicator)?.showOrSetVisibility(visible)

        }
    }

    /**
     * Sets up the menu host's title, toolbar and header, then fades in the sliding container's
     * children in sequence over 400 ms.
     */
    override fun onViewsReady() {
        menuRouter?.run {
            setTitle2(getString(R.string.menu_label_partnership))
            hideToolbar()
            setPageIndex(R.drawable.ic_header_partnership)
            expandHeader()
        }

        val content = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)

        content.children.fadeInSequence(
            duration = 400L,
        )

    }



    /**
     * Starts a staggered fade-out of the same children that onViewsReady faded in.
     */
    override fun onBeforeDestroyView() {
        val content = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)
        content.children.animateStaggeredFadeOut()

    }

}
