/*
 * Hosts a HistoryFragment for the tab passed in the launching intent, under a collapsing app bar
 * whose back button calls onBackPressed. A listener registered in bindAppBar recomputes the
 * semicircle header's arcFraction and the avatar's alpha and scale on every app bar move.
 * buildIntent writes the tab under the private TAB_KEY, which initViews reads back.
 */
package com.daltario.android.presentation.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.widgets.PaddedOutlineCircleFrameLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R
import app.config.ViewIds
import app.history3.HistoryFragment
import app.logging.Logger
import kotlin.math.abs

class SZHistoryWrapperActivity : BaseActivity() {
    override fun getLayoutResId() = R.layout.activity_history_sz

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<ImageView>(ViewIds.Back).setOnClickListener(::onBackClicked)
        bindAppBar()

        val tab = intent.extras?.get(TAB_KEY)
        // Rejects a value of another type with an explicit message before the cast below. A
        // missing value passes this check.
        if (tab != null && tab !is HistoryView.Tab) {
            throw ClassCastException("Property $TAB_KEY has different class type")
        }
        replaceFragment(
            HistoryFragment.newInstance(tab as HistoryView.Tab),
            false
        )
    }

    private fun bindAppBar() {
        findViewById<AppBarLayout>(ViewIds.AppBar).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                onAppBarOffsetChanged(appBarLayout, offset)
            }
        )
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        Logger.d("fraction=${0f.coerceAtLeast(findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcHeight - Math.abs(offset)) / findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcHeight}  offset=$offset")
        // Shrinks by one third of the offset relative to arcHeight: arcHeight 60 and offset -45
        // give (60 - 15) / 60 = 0.75. It drops below 0 once the offset passes three arcHeights.
        findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcFraction =
            (findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcHeight - Math.abs(offset) / 3f) / findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcHeight
        // Zero once the offset covers 1/2.2 of totalScrollRange. With range 220 and offset -110 it
        // is held at 0.
        val alpha = (1f - abs(offset) / findViewById<AppBarLayout>(ViewIds.AppBar).totalScrollRange.coerceAtLeast(1).toFloat() * 2.2f).coerceIn(0f, 1f)
        // Maps alpha linearly onto 0.3..1, so the avatar never shrinks below 30% even when
        // invisible; alpha 0.2 gives 0.44.
        val scale = 0.3f + 0.7f * alpha
        findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.Avatar).alpha = alpha
        findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.Avatar).scaleX = scale
        findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.Avatar).scaleY = scale

    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    companion object {
        private const val TAB_KEY = "KEY_TAB"

        /**
         * Defaults to OPERATIONS when the caller passes no tab, so the written extra is never
         * null.
         */
        fun buildIntent(
            context: Context,
            tab: HistoryView.Tab = HistoryView.Tab.OPERATIONS
        ): Intent {
            return Intent(context, SZHistoryWrapperActivity::class.java).putExtra(
                TAB_KEY,
                tab
            )
        }
    }
}
