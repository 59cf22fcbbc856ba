/*
 * Shows the history screen under a collapsing app bar. It wires the back button, reads the
 * requested tab from the launch intent and puts a HistoryFragment for that tab in the content.
 * While the app bar scrolls, onAppBarOffsetChanged shrinks the semicircle's arc and fades and
 * shrinks the avatar. Callers launch the screen through buildIntent, which writes the tab under
 * the same key that initViews reads.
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

class FizHistoryWrapperActivity : BaseActivity() {
    override fun getLayoutResId() = R.layout.activity_history_fiz

    override fun initViews(savedInstanceState: Bundle?) {
        // The method reference fits View.OnClickListener. The clicked view is ignored and the
        // click is handled as a system back press.
        findViewById<ImageView>(ViewIds.Back).setOnClickListener(::onBackClicked)
        bindAppBar()

        // Null when the intent has no extras or no entry for the key; buildIntent always writes
        // one, defaulting to OPERATIONS.
        val tab = intent.extras?.get(TAB_KEY)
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
        // The logged fraction subtracts the whole offset and is floored at 0, so it can differ
        // from the arcFraction assigned next.
        Logger.d("fraction=${0f.coerceAtLeast(findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcHeight - Math.abs(offset)) / findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcHeight}  offset=$offset")
        // Equals 1 minus |offset| / (3 × arcHeight) and is not clamped: arcHeight 90 and offset
        // -54 give (90 - 18) / 90 = 0.8.
        findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcFraction =
            (findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcHeight - Math.abs(offset) / 3f) / findViewById<SemiCircleHeader>(ViewIds.SemiCircle).arcHeight
        // Reaches 0 at 1/2.2 of the scroll range, e.g. range 220, offset -50 gives 0.5. Past
        // offset -100 it is held at 0.
        val alpha = (1f - abs(offset) / findViewById<AppBarLayout>(ViewIds.AppBar).totalScrollRange.coerceAtLeast(1).toFloat() * 2.2f).coerceIn(0f, 1f)
        // Scale runs from 1 at full alpha down to 0.3 when hidden; alpha 0.5 gives 0.65.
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

        fun buildIntent(
            context: Context, tab: HistoryView.Tab = HistoryView.Tab.OPERATIONS
        ): Intent {
            return Intent(context, FizHistoryWrapperActivity::class.java).putExtra(
                TAB_KEY, tab
            )
        }
    }
}
