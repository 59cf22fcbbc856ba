/*
 * Hosts the money box screens as child fragments: the list at the root, with the create form, edit
 * form and QR preview swapped in over it and result dialogs shown on top. ScreenView and
 * FragmentListener callbacks drive the switching. Every page change except toCreatingMoneybox
 * first expands the collapsing header. refresh rebuilds from the list after clearing the child
 * back stack. isEnabled either defers to a visible Validatable child or pops one child page.
 */
package com.daltario.android.presentation.money_box.main

import android.os.Bundle
import app.animation.fadeInFromAlpha
import app.animation.fadeOutToVisibility
import app.base.BaseFragment
import app.common.setupHidingHeader
import app.model.theme.ThemeHelper
import app.moneybox.FragmentListener
import app.moneybox.ScreenPresenter
import app.moneybox.ScreenView
import app.moneybox2.MoneyBoxCreateFragment
import app.moneybox3.MoneyBoxListFragment
import app.qr.QrPreviewFragment
import app.ui.callback.Validatable
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_main_box.*
import moneybox.ErrorCreateMoneyboxDialog
import moneybox.SuccessCreateMoneyboxDialog
import moneybox.SuccessEditMoneyboxDialog

class MainMoneyboxFragment : BaseFragment(), ScreenView, FragmentListener {

    lateinit var presenter: ScreenPresenter

    override fun onViewsReady() {
        super.onViewsReady()
        // Fades the app bar in from fully transparent once the views are ready;
        // onBeforeDestroyView fades it out again.
        appBarLayout.fadeInFromAlpha(0f, 300)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        appBarLayout.fadeOutToVisibility()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupHidingHeader(appBarLayout, headerUnderlay, icon)
    }

    override fun getLayoutResId() = R.layout.fragment_main_box

    override fun initScreen() {
        // The list goes in with false, unlike the create and edit forms, which pass true.
        replaceFragment(MoneyBoxListFragment(), false)
    }

    fun expandAppBar() {
        appBarLayout.setExpanded(true)
    }

    fun refresh() {
        expandAppBar()

        // Clearing first leaves the list that initScreen puts back as the only page.
        clearBackStack()

        initScreen()
    }

    fun refreshAndOpenSettings() {
        expandAppBar()

        clearBackStack()

        initScreen()

        // Does the same reset as refresh, then reapplies the theme to the current context.
        ThemeHelper.applyTheme(requireContext())

    }

    override fun toCreatingMoneybox() {
        // Create mode passes the id 0, while showMessageRes2 passes the moneybox's own id with
        // action_edit.
        replaceFragment(MoneyBoxCreateFragment.newInstance("action_create", 0), true)
    }

    override fun showMessageRes2(moneyBoxId: Int) {
        expandAppBar()
        replaceFragment(MoneyBoxCreateFragment.newInstance("action_edit", moneyBoxId), true)
    }

    override fun showError3(link: String) {
        expandAppBar()
        // Uses the replaceFragment overload that takes no flag.
        replaceFragment(QrPreviewFragment.newInstance(link))
    }

    override fun showProgress() {
        // Each dialog attaches to childFragmentManager with an empty tag.
        SuccessCreateMoneyboxDialog().show(childFragmentManager, "")
    }

    override fun onRetry() {
        SuccessEditMoneyboxDialog().show(childFragmentManager, "")
    }

    override fun onCloseClick() {
        ErrorCreateMoneyboxDialog().show(childFragmentManager, "")
    }

    /**
     * True when a visible child implementing Validatable reports enabled, or when a page of the
     * child back stack (the form, the QR code) is popped.
     */
    override fun isEnabled(): Boolean {
        val v = childFragmentManager.fragments.firstOrNull { it.isVisible && it is Validatable && it.isEnabled() }
        // Because of the short-circuit, the back stack is popped only when no visible Validatable
        // child is enabled. A true result can therefore mean a page was just removed.
        return v != null || childFragmentManager.popBackStackImmediate()
    }

}
