/*
 * Shows one month of deals with a revenue total, month navigation, pull-to-refresh and tax-status
 * hints, acting as the passive view for DealsPresenter. User gestures such as the month arrows,
 * refresh, the revenue link, the hint link and list scrolling are forwarded to the presenter. The
 * presenter answers by calling the DealsView methods here, which show or hide sections. It must be
 * assigned before the view is shown, because onResume asks it to refresh each time the fragment
 * returns to the foreground. The tabMode value set by the presenter decides which visible row is
 * reported as selected while the list scrolls down.
 */
package com.daltario.android.presentation.reporting.deals

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.base.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.presentation.deal.DealWrapperActivity
import com.daltario.android.presentation.status_confirmation_lk.LKTaltaLiaActivity
import com.daltario.android.widgets.CustomSmoothLinearLayoutManager
import com.daltario.android.widgets.PaddedOutlineConstraintLayout
import com.selfwork.android.R
import app.animation.fadeIn
import app.animation.fadeOut
import app.common.formatWithCurrency
import app.common.formatYear
import app.common.getColor
import app.common.getMountLabel
import app.common.hide
import app.common.invisible
import app.common.month
import app.common.showOrSetVisibility
import app.common.underline
import app.config.ViewIds
import app.deals.DealsAdapter
import app.deals.DealsPresenter
import app.deals.DealsView
import androidx.core.view.children
import app.limits.RevenueLimitsFragment
import app.text.setClickableSpan
import java.util.Calendar
import java.util.Locale

class DealsFragment : BaseFragment(), DealsView {

    override fun getLayoutResId() = R.layout.fragment_reporting_deals

    /**
     * Must be assigned before onResume, any click or any scroll, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: DealsPresenter

    /**
     * The default of 2 makes the scroll listener report the first visible row in both scroll
     * directions.
     */
    private var tabMode = 2

    override fun initViews(savedInstanceState: Bundle?) {
        setupClickListeners()

        setupRefreshOnScroll()

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener { onRefreshRequested() }
    }

    // ---------------------------------------
    // Pull-to-refresh over AppBar scroll
    // ---------------------------------------

    private fun setupRefreshOnScroll() {
        requireView().findViewById<AppBarLayout>(ViewIds.appBar).addOnOffsetChangedListener { appBar, vertOffset ->
            onRefreshOffsetChanged(vertOffset)
        }
    }

    private fun onRefreshOffsetChanged(vertOffset: Int) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded at offset 0; any
        // collapse disables it until the bar opens again.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isEnabled = vertOffset == 0
    }

    // ---------------------------------------
    // Clicks
    // ---------------------------------------

    private fun setupClickListeners() {
        requireView().findViewById<ImageView>(ViewIds.btnPrevMonth).setOnClickListener { onPrevMonthClicked() }
        requireView().findViewById<ImageView>(ViewIds.btnNextMonth).setOnClickListener { onNextMonthClicked() }
    }

    private fun onPrevMonthClicked() {
        presenter.showPreviousPeriod()
    }

    private fun onNextMonthClicked() {
        presenter.showNextPeriod()
    }

    /**
     * This is wired only in showTotalIncome, so the chart link does nothing until a total has been
     * shown.
     */
    private fun onRevenueClicked() {
        presenter.showIncomeChart()
    }

    private fun onRefreshRequested() {
        presenter.onRefresh()
    }

    // ---------------------------------------
    // View interface
    // ---------------------------------------

    override fun setPrevButtonEnabled(visible: Boolean) {
        // Despite the name, this toggles visibility through showOrSetVisibility rather than the
        // enabled state.
        requireView().findViewById<ImageView>(ViewIds.btnPrevMonth).showOrSetVisibility(visible)
    }

    override fun showLoading() {
        // Collapses the app bar with animation; the offset listener then turns pull-to-refresh
        // off.
        requireView().findViewById<AppBarLayout>(ViewIds.appBar).setExpanded(false, true)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from deal details or the income details
        // screen.
        presenter.onRefresh()
    }

    override fun setDetailsMode(tabMode: Int) {
        this.tabMode = tabMode
    }

    override fun showIncomesLoading() {
        // view? keeps the fade callback from throwing if it runs when the fragment has no view.
        // The amount is hidden and the progress bar fades in only once the fade-out ends.
        view?.findViewById<TextView>(ViewIds.tvRevenueAmount)?.fadeOut {
            view?.findViewById<TextView>(ViewIds.tvRevenueAmount)?.invisible()
            view?.findViewById<ProgressBar>(ViewIds.revenueProgressBar)?.fadeIn()
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        (requireView().findViewById<CoordinatorLayout>(ViewIds.slidingContainer)).children.fadeInSequence(startDelay = 300L)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        (requireView().findViewById<CoordinatorLayout>(ViewIds.slidingContainer)).children.animateStaggeredFadeOut {
            // This runs only after the staggered fade-out of the rows finishes, and then hides the
            // whole container.
            view?.findViewById<CoordinatorLayout>(ViewIds.slidingContainer)?.invisible()
        }
    }


    @SuppressLint("SetTextI18n")
    override fun showPeriod(selectedMonth: Calendar) {
        // The label is the month name and the year joined by a space, both taken from the same
        // Calendar.
        requireView().findViewById<TextView>(ViewIds.tvMonth).text =
            getMountLabel(requireContext(), selectedMonth.time.month) + " " + selectedMonth.time.formatYear()
    }

    override fun setLoadingState(loading: Boolean) {
        // When loading is true, only notAvailableFnsView is shown among these, and the month
        // selector, revenue card, list and progressBar are hidden; false reverses each one.
        requireView().findViewById<View>(ViewIds.notAvailableFnsView).showOrSetVisibility(loading)
        requireView().findViewById<FrameLayout>(ViewIds.monthSelector).showOrSetVisibility(!loading)
        requireView().findViewById<PaddedOutlineConstraintLayout>(ViewIds.cardRevenue).showOrSetVisibility(!loading)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).showOrSetVisibility(!loading)
        requireView().findViewById<ProgressBar>(ViewIds.progressBar).showOrSetVisibility(!loading)
    }

    override fun setNextButtonEnabled(visible: Boolean) {
        requireView().findViewById<ImageView>(ViewIds.btnNextMonth).showOrSetVisibility(visible)
    }

    override fun scrollToDeal(dealPos: Int, animate: Boolean) {
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        // Smooth scrolling animates through the rows in between; the other call jumps straight to
        // the position.
        if (animate) recyclerView.smoothScrollToPosition(dealPos) else recyclerView.scrollToPosition(dealPos)
    }

    override fun showIncomeChart(year: Int, month: Int) {
        // Shown on childFragmentManager with no tag, so it is tied to this fragment's lifecycle.
        RevenueLimitsFragment.create(year, month).show(childFragmentManager, null)
    }

    override fun setDealsVisible(visible: Boolean) {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).showOrSetVisibility(visible)
        // The list and the nested scroll view are kept mutually exclusive.
        requireView().findViewById<NestedScrollView>(ViewIds.nestedScrollView).showOrSetVisibility(!visible)
    }

    override fun showSelfEmployedHint() {
        val statusCaption = getString(R.string.label_part_status_samoz)
        val s = getString(R.string.format_text_section_texes_available, statusCaption)
        // indexOf finds only the first occurrence, so only that copy of the caption becomes
        // clickable.
        val colorStart = s.indexOf(statusCaption)
        val colorEnd = colorStart + statusCaption.length

        requireView().findViewById<TextView>(ViewIds.tvTaxesAvailable).text = SpannableString(s).apply {
            setClickableSpan(
                requireContext().getColor(R.color.element_secondary), true, colorStart, colorEnd,
                presenter::onDetailsClick
            )
        }
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        requireView().findViewById<TextView>(ViewIds.tvTaxesAvailable).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showIncomeDetails() {
        startActivity(Intent(requireContext(), LKTaltaLiaActivity::class.java))
    }

    override fun showTotalIncome(monthOfTax: Calendar, totalPrice: Int) {
        // totalPrice is in hundredths of the currency unit, so 123456 becomes 1234.56 before
        // formatting.
        view?.findViewById<TextView>(ViewIds.tvRevenueAmount)?.text = (totalPrice / 100f).formatWithCurrency()
        view?.findViewById<TextView>(ViewIds.tvRevenueLabel)?.text =
            getString(R.string.reporting_label_revenue, getMountLabel(requireContext(), monthOfTax.month()).lowercase(Locale.getDefault()))
        // This reverses showIncomesLoading: the spinner fades out and is hidden, and the amount
        // fades back in.
        view?.findViewById<ProgressBar>(ViewIds.revenueProgressBar)?.fadeOut {
            view?.findViewById<ProgressBar>(ViewIds.revenueProgressBar)?.hide()
            view?.findViewById<TextView>(ViewIds.tvRevenueAmount)?.fadeIn()
        }
        // The listener is set here, once a total exists, and replaced on each call.
        view?.findViewById<TextView>(ViewIds.btnIncomeChart)?.setOnClickListener { onRevenueClicked() }
        view?.findViewById<TextView>(ViewIds.btnIncomeChart)?.underline()
    }

    override fun setEmptyVisible(visible: Boolean) {
        requireView().findViewById<View>(ViewIds.emptyViewDeals).showOrSetVisibility(visible)
    }

    override fun openDealDetails(dealId: String) {
        startActivity(DealWrapperActivity.createIntent(requireContext(), dealId, true))
    }

    override fun setTaxStatusVisible(visible: Boolean) {
        // When visible is true, the taxes-unavailable view is shown and the selector, list and
        // revenue card are hidden; the hint text is rebuilt whatever the value.
        requireView().findViewById<View>(ViewIds.notAvailableTaxesView).showOrSetVisibility(visible)
        requireView().findViewById<FrameLayout>(ViewIds.monthSelector).showOrSetVisibility(!visible)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).showOrSetVisibility(!visible)
        requireView().findViewById<PaddedOutlineConstraintLayout>(ViewIds.cardRevenue).showOrSetVisibility(!visible)
        showSelfEmployedHint()
    }

    override fun setLoading(loading: Boolean) {
        requireView().findViewById<ProgressBar>(ViewIds.progressBar).showOrSetVisibility(loading)
        // The swipe spinner is stopped on every call, whether loading starts or ends.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
    }

    override fun setDealsAdapter(adapter: DealsAdapter) {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            // The scroll listener below casts to LinearLayoutManager, so this layout manager must
            // stay compatible with that cast.
            layoutManager = CustomSmoothLinearLayoutManager(requireContext())
            this.adapter = adapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Scrolling up or not moving vertically reports the first visible row, as does
                    // tabMode 2; otherwise the last visible row is reported. With rows 3 to 7
                    // visible while scrolling down, tabMode 2 reports 3 and any other mode reports
                    // 7.
                    when {
                        dy <= 0 -> {
                            // When no row is visible, the position is RecyclerView.NO_POSITION
                            // (-1), which is passed on unchanged.
                            presenter.onDealSelected((recyclerView.layoutManager as LinearLayoutManager)
                                .findFirstVisibleItemPosition())
                        }
                        tabMode == 2 -> {
                            presenter.onDealSelected((recyclerView.layoutManager as LinearLayoutManager)
                                .findFirstVisibleItemPosition())
                        }
                        else -> {
                            presenter.onDealSelected((recyclerView.layoutManager as LinearLayoutManager)
                                .findLastVisibleItemPosition())
                        }

                    }
                }
            })
        }
    }

    override fun setIncomesVisible(visible: Boolean) {
        // Only the revenue card changes; the list and month selector keep their state.
        requireView().findViewById<PaddedOutlineConstraintLayout>(ViewIds.cardRevenue).showOrSetVisibility(visible)
    }
}
