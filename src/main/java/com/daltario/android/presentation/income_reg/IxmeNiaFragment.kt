/*
 * Runs the income registration flow as a series of child fragments under a collapsing app bar,
 * acting as both view and router for an IxmeNiaPresenter. Router callbacks such as navigateBack,
 * close, editIncome and openIncomeDetails hand off to the presenter. View callbacks such as
 * loadIncomes, showIncome and clearIncomes swap the child through the replaceFragment override,
 * which first resets scrolling. The selectedIcon field links updateState to the app bar listener:
 * only the icon it names is faded and scaled while scrolling.
 */
package com.daltario.android.presentation.income_reg

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.animation.fadeInFromAlpha
import app.animation.fadeOutToVisibility
import app.animation.popInWithSlide
import app.animation.slideOutAndHide
import app.base.BaseFragment
import app.ui.callback.Validatable
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.presentation.deal.DealWrapperActivity
import com.daltario.android.widgets.PaddedOutlineCircleFrameLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R
import app.config.ViewIds
import app.auth4.IxmeNiaDealFragment as IncomeDetailsFragment
import app.dralenor.IxmeNiaErrorFragment
import app.ixmenia.IxmeNiaFragment2
import app.ixmenia.ui.IncomeModelDto
import app.ixmenia.ui.IxmeNiaPresenter
import app.ixmenia.ui.IxmeNiaRouter
import app.ixmenia.ui.IxmeNiaView
import app.logging.Logger
import kotlin.math.abs

class IxmeNiaFragment : BaseFragment(), IxmeNiaView, IxmeNiaRouter {
    override fun getLayoutResId() = R.layout.fragment_income_registration

    /**
     * Set from outside this class. Reading it earlier throws UninitializedPropertyAccessException,
     * so every presenter-backed callback needs it assigned first.
     */
    lateinit var presenter: IxmeNiaPresenter

    private var selectedIcon: IxmeNiaIcon? = null

    override fun initViews(savedInstanceState: Bundle?) {
        bindAppBar()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Starts the app bar fully transparent and fades it in over 300 ms once the views are
        // ready; onBeforeDestroyView fades it out again.
        requireView().findViewById<AppBarLayout>(ViewIds.AppBar)
            .fadeInFromAlpha(0f, duration = 300L)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        requireView().findViewById<AppBarLayout>(ViewIds.AppBar).fadeOutToVisibility()
    }

    private fun resetScroll() {
        requireView().findViewById<NestedScrollView>(ViewIds.ScrollView).scrollTo(0, 0)
        requireView().findViewById<AppBarLayout>(ViewIds.AppBar).setExpanded(true)
    }

    override fun replaceFragment(
        fragment: Fragment, addToBackStack: Boolean, tag: String?, containerId: Int
    ) {
        // Each child swap in this class resolves to this override, so the scroll view returns to
        // the top and the app bar re-expands before the new child appears.
        resetScroll()
        super.replaceFragment(fragment, addToBackStack, tag, containerId)
    }

    override fun navigateBack() {
        presenter.refresh()
    }

    private fun bindAppBar() {
        requireView().findViewById<AppBarLayout>(ViewIds.AppBar)
            .addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                    onAppBarOffsetChanged(appBarLayout, offset)
                }
            )
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        Logger.d("fraction=${0f.coerceAtLeast(requireView().findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcHeight - Math.abs(offset)) / requireView().findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcHeight}  offset=$offset")
        // Example with arcHeight 120: offset -90 gives (120 - 30) / 120 = 0.75.
        requireView().findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcFraction =
            (requireView().findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcHeight - Math.abs(offset) / 3f) / requireView().findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcHeight
        val alpha =
            (1f - abs(offset) / requireView().findViewById<AppBarLayout>(ViewIds.AppBar).totalScrollRange.coerceAtLeast(1).toFloat() * 2.2f).coerceIn(0f, 1f)
        val scale = 0.3f + 0.7f * alpha
        // Nothing is scaled while selectedIcon is null, which holds before the first updateState
        // and during an icon swap.
        findIconView(selectedIcon)?.alpha = alpha
        findIconView(selectedIcon)?.scaleX = scale
        findIconView(selectedIcon)?.scaleY = scale

    }

    // A visible child that handles it wins; otherwise the child back stack is popped.
    override fun isEnabled(): Boolean {
        // The || short-circuits, so the child back stack is popped only when no child accepted.
        // False comes back only when nothing accepted and nothing could be popped.
        return childFragmentManager.fragments.firstOrNull {
            it.isVisible && it is Validatable && it.isEnabled()
        } != null || childFragmentManager.popBackStackImmediate()
    }

    override fun loadIncomes() {
        // Returns to an existing "filling" back stack entry if there is one. Only when the pop
        // fails is a new IxmeNiaFragment2 added.
        if (childFragmentManager.popBackStackImmediate("filling", 0) == false) {
            replaceFragment(IxmeNiaFragment2(), tag = "filling")
        }
    }

    override fun close() {
        presenter.load()
    }

    override fun showIncome(model: IncomeModelDto) {
        replaceFragment(IncomeDetailsFragment.newInstance(model))
    }

    override fun showError4(dealId: String) {
        presenter.openDeal(dealId)
    }

    override fun clearIncomes() {
        replaceFragment(IxmeNiaErrorFragment())
    }

    override fun showDeal(dealId: String) {
        startActivity(DealWrapperActivity.Factory.createIntent(requireContext(), dealId))
        // The host activity closes after the deal screen starts. When the fragment is detached,
        // activity is null and nothing is finished.
        activity?.finish()
    }

    override fun editIncome(model: IncomeModelDto) {
        // The FNS step accepted the income: it is registered and its receipt opens.
        presenter.registerIncome(model)
    }

    override fun openIncomeDetails(model: IncomeModelDto) {
        presenter.openIncome(model)
    }

    override fun updateState(icon: IxmeNiaIcon) {
        // Asking for the icon already shown does nothing, so its view is not animated again.
        if (icon == selectedIcon) {
            return
        }

        val previous = selectedIcon
        // Cleared for the length of the swap so the scroll listener leaves both views alone. It is
        // set to the new icon only when that icon's pop-in animation calls back.
        selectedIcon = null
        findIconView(previous)?.slideOutAndHide {

        }

        findIconView(icon)?.popInWithSlide {
            selectedIcon = icon
        }
    }

    /**
     * Uses view? rather than requireView, so it yields null once the view is gone and the callers'
     * ?. skip the update. A null icon also maps to null.
     */
    private fun findIconView(value: IxmeNiaIcon?): View? {
        return when (value) {
            IxmeNiaIcon.FILLING -> view?.findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.FillingIcon)
            IxmeNiaIcon.FNS -> view?.findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.FnsIcon)
            IxmeNiaIcon.ERROR -> view?.findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.ErrorIcon)
            null -> null
        }
    }
}
