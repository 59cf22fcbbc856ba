/*
 * Drives a collapsing-header animation for a screen with an app bar, a semicircle header and an
 * outlined circle frame, and sends the back button to the standard back handling. Each app bar
 * offset change recomputes the header's arc fraction and the circle frame's alpha and scale from
 * the current vertical offset. The visuals therefore follow the scroll position directly rather
 * than running as separate animations.
 */
package com.daltario.android.presentation.reporting

import android.os.Bundle
import android.widget.ImageView
import app.base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.widgets.PaddedOutlineCircleFrameLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R
import app.config.ViewIds
import app.logging.Logger
import kotlin.math.abs

class DealsWrapperActivity : BaseActivity() {

    override fun getLayoutResId() = R.layout.activity_deals_wrapper

    override fun initViews(savedInstanceState: Bundle?) {
        setupAppBarListener()

        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { onBackClicked() }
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
        // Visible share of the arc, floored at zero and only logged: arcHeight 120 and offset -60
        // give 60 / 120 = 0.5.
        val fraction = 0f.coerceAtLeast(findViewById<SemiCircleHeader>(ViewIds.header).arcHeight - abs(vertOffset)) / findViewById<SemiCircleHeader>(ViewIds.header).arcHeight
        Logger.log("fraction=" + fraction + "  offset=" + vertOffset)

        // The arc shrinks at a third of the scroll speed and is not clamped: arcHeight 120 and
        // offset -60 give (120 - 20) / 120 ≈ 0.83.
        findViewById<SemiCircleHeader>(ViewIds.header).arcFraction = (findViewById<SemiCircleHeader>(ViewIds.header).arcHeight - abs(vertOffset) / 3f) / findViewById<SemiCircleHeader>(ViewIds.header).arcHeight

        // The range is floored at 1 so a layout with nothing to scroll divides by 1 instead of
        // zero.
        val offsetFactor = abs(vertOffset).toFloat() / findViewById<AppBarLayout>(ViewIds.appBar).totalScrollRange.coerceAtLeast(1)
        // Alpha reaches zero at 1 / 2.2 ≈ 45% of totalScrollRange and is held there after that.
        // Scale falls from 1 to 0.3 over the same span, so range 200 and offset -50 give factor
        // 0.25, alpha 0.45 and scale 0.615.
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
