/*
 * Hosts the cashbox screens as child fragments and answers presenter and child callbacks. It
 * either swaps in the list, the storefront create or edit form, or a QR preview, or shows a result
 * dialog on the child fragment manager. Most navigation first expands the app bar. The bar fades
 * in once the views are ready and fades out before the view is destroyed.
 */
package com.daltario.android.presentation.cashbox.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.animation.fadeInFromAlpha
import app.animation.fadeOutToVisibility
import app.base.BaseFragment
import app.ui.callback.Validatable
import app.cashbox.FragmentCallbacks
import app.cashbox.PresenterFragment
import app.cashbox.PresenterView
import app.storefront.CashboxFragment
import com.selfwork.android.R
import app.common.setupHidingHeader
import app.presentation.storefront.CreateStorefrontErrorDialog
import app.presentation.storefront.CreateStorefrontSuccessDialog
import app.presentation.storefront.EditStorefrontSuccessDialog
import kotlinx.android.synthetic.main.fragment_main_cashbox.*
import moxy.presenter.InjectPresenter
import app.qr.QrPreviewFragment
import app.payment.screen.StorefrontCreateFragment
import app.model.theme.ThemeHelper

class MainCashboxFragment : BaseFragment(),
    PresenterView,
    FragmentCallbacks {
    /**
     * Opens the storefront form in edit mode for the id passed as code.
     */
    override fun showMessage(code: Int) {
        collapseAppBar()
        val createStorefrontFragment = StorefrontCreateFragment.newInstance(
            action = "action_edit", id = code
        )


        replaceFragment(createStorefrontFragment)
    }

    /**
     * Does not go back: opens the storefront form in create mode with id 0.
     */
    override fun onBackPressed() {
        val createStorefrontFragment: StorefrontCreateFragment = StorefrontCreateFragment.newInstance(
            action = "action_create", id = 0
        )


        replaceFragment(createStorefrontFragment)
    }

    @InjectPresenter
    lateinit var presenter: PresenterFragment

    private val layoutRes: Int = R.layout.fragment_main_cashbox

    override fun onViewsReady() {
        super.onViewsReady()
        appBarLayout.fadeInFromAlpha(0f, 300)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        appBarLayout.fadeOutToVisibility()
    }
    override fun loadData() {
        replaceFragment(CashboxFragment(), false)
    }

    override fun getLayoutResId(): Int {
        return layoutRes
    }

    override fun onNextStep() {


        // Allowing state loss lets the dialog show even after the fragment's state has been saved;
        // the tag is empty.
        CreateStorefrontSuccessDialog().showAllowingStateLoss(childFragmentManager, "")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupHidingHeader(
            appBarLayout,
            headerUnderlay,
            icon
        )
    }

    /**
     * Clearing first makes the reloaded list the root of the child back stack.
     */
    fun onAddCashbox() {
        collapseAppBar()
        clearBackStack()
        loadData()
    }

    fun onAddCashboxAndRefresh() {
        collapseAppBar()
        clearBackStack()
        loadData()
        // Reapplies the theme to the hosting activity after the reload.
        ThemeHelper.applyTheme(requireActivity())
    }


    override fun onClose() {
        CreateStorefrontErrorDialog().showAllowingStateLoss(childFragmentManager, "")
    }

    override fun onUrlClicked(link: String) {
        collapseAppBar()
        replaceFragment(QrPreviewFragment.newInstance(link))
    }

    fun collapseAppBar() {
        appBarLayout.setExpanded(true)
    }

    /**
     * The || short-circuits, so a back-stack page is popped only when no enabled Validatable child
     * is found; that pop is a side effect of this check.
     */
    override fun isEnabled(): Boolean {
            // True if any added Validatable child is enabled, or once a page of the child back stack
            // (the form, the QR code) is popped.
            return childFragmentManager.fragments.firstOrNull { f: Fragment ->
                f.isAdded && f is Validatable && f.isEnabled()
            } != null || childFragmentManager.popBackStackImmediate()
        }

    override fun onRetry() {
        EditStorefrontSuccessDialog().showAllowingStateLoss(childFragmentManager, "")
    }
}
