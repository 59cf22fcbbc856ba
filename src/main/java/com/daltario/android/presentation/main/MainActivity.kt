/*
 * Hosts three tab containers (wallet, reporting and chat), each a TabFragment with its own child
 * fragments, and switches between them through selectTab. Tab clicks go to MainPresenter, and the
 * chat click fills the chat tab first. tabStack records the visiting order with the current tab on
 * top. updateTabSelection shows the frame of the top tab and marks its button. Back is offered
 * first to the current tab's own handling; after that it pops tabStack to the previous tab, and
 * once the stack is empty the activity's default back runs.
 */
package com.daltario.android.presentation.main

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.common.hide
import app.common.peekOrNull
import app.common.popOrNull
import app.common.show
import app.config.ViewIds
import app.main3.MainPresenter
import app.main3.MainRouter
import app.mainscreen2.EntranceFragment
import app.model.theme.ThemeHelper as ThemeUtils
import app.reporting.ReportingFragment
import com.selfwork.android.R
import io.jaldafen.android.presentation.mvp.conversation.ConversationFragment
import java.util.Stack

/**
 * Класс, содержащий 3 иерархии дочерних фрагментов по количеству отображаемых табов
 */
class MainActivity : BaseActivity(), MainView, MainRouter {

    override fun getLayoutResId() = R.layout.activity_main

    lateinit var presenter: MainPresenter

    /**
     * Reported by isLockEnabled; cleared by suspendNavigation and set again on every onResume.
     */
    private var resumed = true

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // This request code's result is passed to super only when the first permission was
            // granted. Every other result goes on to super, which hands it to the fragments.
            325512 -> {
                // An empty result array, as when the request is interrupted, counts as not granted
                // and is dropped here.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * The tab containers are filled before selectTab runs. selectTab(WALLET) runs on every
     * creation and pushes WALLET onto the fresh, empty tabStack.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setupViews()
        // A recreated screen (the dark theme switched on, say) keeps the tabs it was restored with.
        if (savedInstanceState == null) {
            // With tabStack still empty here, showWalletTab takes its else branch and puts a new
            // EntranceFragment into the wallet container.
            showWalletTab()
            showReportingTab()
        }
        bindTabClicks()
        selectTab(MainView.Tab.WALLET)
    }

    override fun isLockEnabled() = resumed

    /**
     * Applies the theme through ThemeUtils and marks navigation suspended until the next onResume.
     */
    override fun suspendNavigation() {
        ThemeUtils.applyTheme(this)
        resumed = false
    }

    private fun showWalletTab() {
        // Reselecting the wallet tab while it is on top resets it instead of rebuilding it. The
        // children of the first TabFragment in the container fragment's manager are walked.
        if (tabStack.peekOrNull() == MainView.Tab.WALLET) {
            val fragment = supportFragmentManager.findFragmentById(ViewIds.walletContainer)
            // The !! throws a NullPointerException if the wallet container holds no fragment.
            fragment!!.let { tabFragment ->
                (tabFragment.fragmentManager?.fragments?.firstOrNull() as? TabFragment)?.let { tabFragment ->
                    tabFragment.childFragmentManager.let { childFragmentManager ->
                        val fragments = childFragmentManager.fragments
                        // Pops one back-stack entry per child that is not an EntranceFragment, so
                        // two such children pop two entries; an EntranceFragment child gets
                        // refreshChildren instead.
                        fragments.forEach { fragment ->
                            if (fragment.javaClass != EntranceFragment::class.java) {
                                childFragmentManager.popBackStackImmediate()
                            } else {
                                (fragment as? EntranceFragment)?.let { entranceFragment ->
                                    entranceFragment.refreshChildren()
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // replaceFragment is called with addToBackStack false, so filling the tab adds no back
            // entry.
            showInWalletTab(EntranceFragment())
            // Clears any pressed state left on the wallet button.
            findViewById<LinearLayout>(ViewIds.tabWallet).isPressed = false
        }
    }

    private fun showReportingTab() {
        // Unlike the wallet tab, reporting always gets a new ReportingFragment, also when it is
        // reselected.
        showInReportingTab(ReportingFragment())
        findViewById<LinearLayout>(ViewIds.tabReporting).isPressed = false
    }

    private fun showChatTab() {
        // The support chat's conversation fills the tab once, when the tab is first opened; it
        // stays as it is when the tab is selected again.
        val tabFragment = supportFragmentManager.findFragmentById(ViewIds.chatContainer) as TabFragment
        if (tabFragment.childFragmentManager.fragments.isEmpty()) tabFragment.replaceFragment(ConversationFragment(), false)
    }



    private fun showInWalletTab(fragment: Fragment) {
        val tabFragment = (supportFragmentManager.findFragmentById(ViewIds.walletContainer) as TabFragment)
        tabFragment.replaceFragment(fragment, false)
    }

    private fun showInReportingTab(fragment: Fragment) {
        val tabFragment = (supportFragmentManager.findFragmentById(ViewIds.reportingContainer) as TabFragment)
        tabFragment.replaceFragment(fragment, false)
    }

    /**
     * Maps the top of tabStack to its container; returns null when the stack is empty or the
     * container holds no TabFragment.
     */
    private fun currentTabFragment(): TabFragment? {
        val tabFragment = when (tabStack.peekOrNull()) {
            MainView.Tab.WALLET -> supportFragmentManager.findFragmentById(ViewIds.walletContainer)

            MainView.Tab.REPORTING -> supportFragmentManager.findFragmentById(ViewIds.reportingContainer)

            MainView.Tab.CHAT -> supportFragmentManager.findFragmentById(ViewIds.chatContainer)

            else -> null
        }
        return tabFragment as? TabFragment
    }

    private fun bindTabClicks() {
        findViewById<LinearLayout>(ViewIds.tabWallet).setOnClickListener(this::onWalletTabClick)
        findViewById<LinearLayout>(ViewIds.tabReporting).setOnClickListener(this::onReportingTabClick)
        findViewById<LinearLayout>(ViewIds.tabChat).setOnClickListener(this::onChatTabClick)
    }

    private fun onWalletTabClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onOpenWallet()
    }

    private fun onReportingTabClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onOpenReporting()
    }

    /**
     * Only the chat tab is filled on click; wallet and reporting are filled in initViews or on
     * reselect.
     */
    private fun onChatTabClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showChatTab()
        presenter.onOpenChat()
    }

    /**
     * Tab history with the most recent tab on top; selectTab keeps each tab in it at most once. It
     * is not saved, so after recreation it starts empty.
     */
    private val tabStack = Stack<MainView.Tab>()

    /**
     * Selecting the top tab again refreshes that tab's content. Any other tab moves to the top and
     * is highlighted; for example, [WALLET, CHAT] with WALLET selected becomes [CHAT, WALLET].
     */
    override fun selectTab(tab: MainView.Tab) {
        when {
            tabStack.peekOrNull() == tab -> {
                when (tab) {
                    MainView.Tab.WALLET -> showWalletTab()

                    MainView.Tab.REPORTING -> showReportingTab()

                    MainView.Tab.CHAT -> showChatTab()
                }
            }

            else -> {
                if (tabStack.contains(tab)) {
                    tabStack.remove(tab)
                }
                tabStack.push(tab)
                updateTabSelection()
            }
        }
    }

    /**
     * Does nothing when tabStack is empty.
     */
    private fun updateTabSelection() {
        when (tabStack.peekOrNull()) {
            MainView.Tab.WALLET -> highlightTab(findViewById(ViewIds.tab1),
                    findViewById(ViewIds.tabWallet))

            MainView.Tab.REPORTING -> highlightTab(findViewById(ViewIds.tab2),
                    findViewById(ViewIds.tabReporting))

            MainView.Tab.CHAT -> highlightTab(findViewById(ViewIds.tab3),
                    findViewById(ViewIds.tabChat))

            else -> Unit
        }
    }

    /**
     * All three frames are hidden and all three buttons deselected before the chosen pair is
     * shown, so afterwards exactly one frame is visible and one button selected.
     */
    private fun highlightTab(selectedFrame: FrameLayout, selectedTab: View) {
        findViewById<FrameLayout>(ViewIds.tab1).hide()
        findViewById<FrameLayout>(ViewIds.tab2).hide()
        findViewById<FrameLayout>(ViewIds.tab3).hide()
        findViewById<LinearLayout>(ViewIds.tabWallet).isSelected = false
        findViewById<LinearLayout>(ViewIds.tabReporting).isSelected = false
        findViewById<LinearLayout>(ViewIds.tabChat).isSelected = false

        selectedFrame.show()
        selectedTab.isSelected = true
        selectedTab.isPressed = false
    }

    private fun setupViews() {

    }

    /**
     * Goes to the reporting tab through the presenter rather than by popping tabStack.
     */
    override fun navigateBack() {
        presenter.onOpenReporting()
    }

    /**
     * If the current tab's isEnabled returns true (a Validatable child took the gesture or a child
     * back entry was popped), nothing more happens. Otherwise the top tab is dropped: [REPORTING,
     * WALLET] becomes [REPORTING] and reporting is highlighted, while [WALLET] empties the stack
     * and the default back runs.
     */
    override fun onBackPressed() {
        val currentTab = currentTabFragment()
        if (currentTab?.isEnabled() != true) {
            tabStack.popOrNull()
            if (tabStack.peekOrNull() == null) {
                super.onBackPressed()
            } else {
                updateTabSelection()
            }
        }
    }

    companion object {

    }

}
