/*
 * Hosts a deal's screens in one activity, swapping between a deal fragment and a cancellation
 * fragment as the presenter calls back, with the title text switched to match. A listener on the
 * collapsing app bar turns its scroll offset into the header's arc shape and the circle frame's
 * fade and shrink. Back presses restore the deal title before normal back handling.
 */
package com.daltario.android.presentation.deal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.widgets.PaddedOutlineCircleFrameLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R
import app.config.ViewIds
import app.deal.DealFragment
import app.deal.DealListener
import app.deal.DealRepeatPresenter
import app.deal.DealRepeatView
import app.auth.view.CancelDealFragment
import javax.inject.Inject
import kotlin.math.abs
import app.logging.Logger

class DealWrapperActivity : BaseActivity(), DealRepeatView, DealListener {

    @Inject
    lateinit var presenter: DealRepeatPresenter

    /**
     * Returns the content to its top and expands the bar, which also moves the header back toward
     * its uncollapsed look.
     */
    private fun resetScroll() {
        findViewById<NestedScrollView>(ViewIds.scrollView).scrollTo(0, 0)
        findViewById<AppBarLayout>(ViewIds.appBarLayout).setExpanded(true)
    }

    private fun setupAppBarListener() {
        findViewById<AppBarLayout>(ViewIds.appBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, offset: Int ->
            onAppBarOffsetChanged(appBarLayout, offset)
        })
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // Clamped at zero, this value feeds only the log line below.
        val fraction = 0f.coerceAtLeast(findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader).arcHeight - abs(offset)) / findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader).arcHeight
        Logger.log("fraction=" + fraction + "  offset=" + offset)
        // The arc shrinks at a third of the scroll speed: with arcHeight 90 and offset -90,
        // arcFraction is (90 - 30) / 90 ≈ 0.67.
        findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader).arcFraction = (findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader).arcHeight - abs(offset) / 3f) / findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader).arcHeight
        // coerceAtLeast(1) keeps the divisor above zero, so a bar with no scroll range gives 0
        // rather than NaN.
        val percentage = abs(offset).toFloat() / findViewById<AppBarLayout>(ViewIds.appBarLayout).totalScrollRange.coerceAtLeast(1)
        // Alpha falls from 1 at no scroll to 0 at about 45% of the range (1 / 2.2), and below zero
        // past that. At 25%, alpha is 0.45 and scale is 0.3 + 0.7 × 0.45 ≈ 0.62.
        val alpha = 1f - (2.2f * percentage)
        val scale = 0.3f + (0.7f * alpha)
        findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleFrameLayout).alpha = alpha
        findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleFrameLayout).scaleX = scale
        findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleFrameLayout).scaleY = scale
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    fun createPresenter(): DealRepeatPresenter {
        // Uses an empty deal id when the extra is missing.
        return DealRepeatPresenter(intent.getStringExtra(DEAL_ID) ?: "")
    }

    override fun getLayoutResId() = R.layout.activity_deal_wrapper

    override fun openRepeatDeal(dealId: String) {
        // The cancellation title stays until onBackPressed puts the deal title back.
        findViewById<TextView>(ViewIds.titleText).text = resources.getString(R.string.income_reg_delete_title)
        replaceFragment(CancelDealFragment.create(dealId))
    }

    override fun showLoadedDeal(dealId: String) {
        resetScroll()
        // The flag from createIntent reaches the deal fragment, and is false if it was never set.
        replaceFragment(DealFragment.newInstance(dealId, intent.getBooleanExtra(LAUNCHED_FLAG, false)), false)
    }

    override fun deleteDeal(dealId: String) {
        resetScroll()
        presenter.repeatDeal(dealId)
    }

    override fun onBackPressed() {
        findViewById<TextView>(ViewIds.titleText).text = resources.getString(R.string.deal_label_title)
        super.onBackPressed()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupAppBarListener()
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener { onBackClick(it) }
    }

    companion object Factory {
        private const val DEAL_ID = "deal_id"
        private const val LAUNCHED_FLAG = "launched_flag"

        fun createIntent(context: Context, dealId: String, isLaunchedFromReporting: Boolean = false) = Intent(context, DealWrapperActivity::class.java)
                .putExtra(DEAL_ID, dealId)
                .putExtra(LAUNCHED_FLAG, isLaunchedFromReporting)
    }
}
