/*
 * Hosts the reporting main fragment for a tab chosen by the caller and runs the same
 * collapsing-header animation on app bar offsets. Callers build the intent with createIntent,
 * which stores the tab under TAB_KEY. initViews reads that value back and passes it to
 * ReportingMainFragment.newInstance, so launching without the extra fails at startup.
 */
package com.daltario.android.presentation.reporting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import app.base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.widgets.PaddedOutlineCircleFrameLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R
import app.config.ViewIds
import app.logging.Logger
import app.reporting2.ReportingMainFragment
import kotlin.math.abs

class ReportingWrapperActivity : BaseActivity() {

    override fun getLayoutResId() = R.layout.activity_reporting_wrapper

    companion object {
        /**
         * Use this to launch the screen, since initViews expects the tab under this exact key.
         */
        fun createIntent(context: Context, tab: String) =
            Intent(context, ReportingWrapperActivity::class.java)
                .putExtra("TAB_KEY", tab)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupAppBarListener()

        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { onBackClicked() }

        val arguments = intent.extras
        // The tab extra must be present and hold a String
        val tab = arguments?.let {
            val value = it.get("TAB_KEY")
            // A value of the wrong type throws here with a named message; a missing value passes
            // this check and fails at the cast below instead.
            if (value != null && value !is String) {
                throw ClassCastException("Property TAB_KEY has different class type")
            }
            value as String
        }

        // If the intent has no extras at all, tab is null and this cast throws.
        replaceFragment(ReportingMainFragment.newInstance(tab as String), false)
    }

    // ---------------------------------------
    // AppBar collapsing header animation
    // ---------------------------------------

    private fun setupAppBarListener() {
        findViewById<AppBarLayout>(ViewIds.appBar).addOnOffsetChangedListener { appBar, vertOffset ->
            onAppBarOffsetChanged(vertOffset)
        }
    }

    private fun onAppBarOffsetChanged(vertOffset: Int) {
        val fraction = 0f.coerceAtLeast(findViewById<SemiCircleHeader>(ViewIds.header).arcHeight - abs(vertOffset)) / findViewById<SemiCircleHeader>(ViewIds.header).arcHeight
        Logger.log("fraction=" + fraction + "  offset=" + vertOffset)

        findViewById<SemiCircleHeader>(ViewIds.header).arcFraction = (findViewById<SemiCircleHeader>(ViewIds.header).arcHeight - abs(vertOffset) / 3f) / findViewById<SemiCircleHeader>(ViewIds.header).arcHeight

        // Same mapping as the deals screen: range 200 and offset -100 give factor 0.5, alpha
        // clamped from -0.1 to 0, and scale 0.3, the smallest size.
        val offsetFactor = abs(vertOffset).toFloat() / findViewById<AppBarLayout>(ViewIds.appBar).totalScrollRange.coerceAtLeast(1)
        val alpha = (1f - (offsetFactor * 2.2f)).coerceIn(0f, 1f)
        val scaleFactor = 0.3f + (alpha * 0.7f)

        findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleFrame)?.alpha = alpha
        findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleFrame)?.scaleX = scaleFactor
        findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleFrame)?.scaleY = scaleFactor
    }

    // ---------------------------------------
    // Actions
    // ---------------------------------------

    private fun onBackClicked() {
        onBackPressed()
    }
}
