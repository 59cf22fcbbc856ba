/*
 * Hosts the LK status-confirmation screen: a collapsing app bar with a semicircle header and one
 * animated status icon, above fragments chosen by the presenter. The presenter's view calls clear
 * the back stack and show one form each. Callbacks from the forms reset the scroll and hand their
 * data back to the presenter. onConfirmationLoaded swaps icons with slide animations. The app bar
 * offset listener then fades and shrinks whichever icon currentIcon names. Back is withheld while
 * a visible, enabled Validatable fragment is shown.
 */
package com.daltario.android.presentation.status_confirmation_lk

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.animation.popInWithSlide
import app.animation.slideOutAndHide
import app.base.BaseActivity
import app.ui.callback.Validatable
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.widgets.PaddedOutlineCircleFrameLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.daltario.android.widgets.SendingIndicator
import com.selfwork.android.R
import app.config.ViewIds
import app.status.confirmation.TaltaLiaHost
import app.status.confirmation.TaltaLiaPresenter
import app.status.confirmation.TaltaLiaView as StatusConfirmationView
import app.inn.InnInfoFragment
import app.logging.Logger
import util.MathUtils
import app.partnership.inn.TaltaLiaFailedFragment
import app.nortavik.TaltaLiaFragment as StatusConfirmationFragment
import app.taltalia.TaltaLiaSuccessFragment
import kotlin.math.abs

class LKTaltaLiaActivity : BaseActivity(), StatusConfirmationView, TaltaLiaHost {

    lateinit var presenter: TaltaLiaPresenter

    /**
     * The icon the offset listener may scale. It stays null while an icon pops in, so the listener
     * leaves alpha and scale to the animation until it finishes.
     */
    private var currentIcon: StatusIcon? = null

    private val mLayoutId = R.layout.activity_status_confirmation_lk

    override fun getLayoutResId() = mLayoutId

    /**
     * FILLING and SUCCESS map to the same view; null maps to no view.
     */
    private fun getIconView(status: StatusIcon?): View? {
        return when(status) {
            StatusIcon.FILLING, StatusIcon.SUCCESS -> findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.fillingIcon)
            StatusIcon.SENDING -> findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.sendingIcon)
            StatusIcon.ERROR -> findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.errorIcon)
            else -> null
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        addOffsetListener()
        findViewById<SendingIndicator>(ViewIds.sendingIndicator).progress = 0.15f
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener { onBackPressed() }
    }

    private fun resetScroll() {
        // Puts content and header back at the top. The offset listener then sees a small offset,
        // so the icon returns towards full size and opacity.
        findViewById<NestedScrollView>(ViewIds.scrollView).scrollTo(0, 0)
        findViewById<AppBarLayout>(ViewIds.appBarLayout).setExpanded(true)
    }

    // Flattens the header arc and fades and shrinks the status icon as the app bar collapses
    private fun addOffsetListener() {
        findViewById<AppBarLayout>(ViewIds.appBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            Logger.debug("fraction=${MathUtils.clampMin(0f, findViewById<SemiCircleHeader>(ViewIds.header).arcHeight - abs(offset)) / findViewById<SemiCircleHeader>(ViewIds.header).arcHeight}" +
                    "  offset=${offset}")
            // The arc flattens at a third of the scroll speed and is not clamped, e.g. arcHeight
            // 300 and offset -150 give (300 - 50) / 300 ≈ 0.83.
            findViewById<SemiCircleHeader>(ViewIds.header).arcFraction = (findViewById<SemiCircleHeader>(ViewIds.header).arcHeight - abs(offset) / 3f) / findViewById<SemiCircleHeader>(ViewIds.header).arcHeight
            // coerceAtLeast(1) keeps a zero scroll range from dividing by zero. With range 400 and
            // offset -100, scale is 1 - 0.25 × 2.2 = 0.45, and it reaches 0 once the app bar has
            // collapsed about 45 percent.
            val scale = (1f - (abs(offset).toFloat() / findViewById<AppBarLayout>(ViewIds.appBarLayout).totalScrollRange.coerceAtLeast(1)).times(2.2f)).coerceIn(0f, 1f)
            // The size stops at 30 percent while alpha still goes to 0, e.g. scale 0.45 gives 0.3
            // + 0.315 = 0.615.
            val innerScale = 0.3f + 0.7f * scale
            getIconView(currentIcon)?.alpha = scale
            getIconView(currentIcon)?.scaleX = innerScale
            getIconView(currentIcon)?.scaleY = innerScale
        })
    }

    private var shownIcon: StatusIcon? = null

    override fun onConfirmationLoaded(icon: StatusIcon) {
        val previousIcon = currentIcon
        // This compares against currentIcon, not shownIcon. The same icon requested again while
        // still popping in passes this check and has popInWithSlide called on it again.
        if (icon == previousIcon) return
        currentIcon = null

        // The icon last shown slides out, even while it is still popping in; on the first load
        // there is none.
        if (shownIcon != icon) getIconView(shownIcon)?.slideOutAndHide {  }
        shownIcon = icon
        // The check keeps a late pop-in from claiming currentIcon: after FILLING then SENDING in
        // quick order, FILLING's callback sees shownIcon SENDING and does nothing. FILLING to
        // SUCCESS slides out and pops in the same view.
        getIconView(icon)?.popInWithSlide { if (shownIcon == icon) currentIcon = icon }
    }

    override fun showSelfEmployedState() {
        clearBackStack()
        // The stack is cleared first and the form is not added, so it becomes the only entry.
        replaceFragment(StatusConfirmationFragment(), false)
    }

    override fun showSubtitle(title: String) {
        findViewById<TextView>(ViewIds.titleText).text = title
    }

    override fun showStatusSelected(status: String) {
        clearBackStack()
        // Unlike the other two forms, this one is added to the back stack.
        replaceFragment(TaltaLiaFailedFragment.newInstance(status), true)
    }

    override fun showEmployed() {
        clearBackStack()
        replaceFragment(TaltaLiaSuccessFragment(), false)
    }

    override fun openLink(inn: String) {
        resetScroll()
        // Each form callback resets the scroll before the presenter acts, so the next form opens
        // with the header expanded.
        presenter.submitInn(inn)
    }

    override fun showError(status: String) {
        resetScroll()
        presenter.applyStatus(status)
    }

    override fun showProgress() {
        finish()
    }

    override fun dismiss() {
        resetScroll()
        presenter.showEmployedForm()
    }

    override fun hideProgress() {
        resetScroll()
        presenter.showSelfEmployedForm()
    }

    override fun onBackPressed() {
        // Fragments are checked newest first. An enabled Validatable for which isVisible is true
        // consumes the press; otherwise default Back handling runs.
        var done = false
        supportFragmentManager.fragments.asReversed().forEach {
            // The done flag stops the check after the first match. isEnabled is the only thing
            // asked of the fragment.
            if (!done && it.isVisible && it is Validatable && it.isEnabled()) {
                done = true
            }
        }
        if (!done) super.onBackPressed()
    }

    override fun sendInn(inn: String) {
        // The INN screen is shown with replaceFragment's defaults, and the sending indicator
        // starts spinning at the same time.
        replaceFragment(InnInfoFragment.newInstance(inn))
        findViewById<SendingIndicator>(ViewIds.sendingIndicator).spin()
    }

    /**
     * Retry goes through the same Validatable check as Back.
     */
    override fun onRetry() = onBackPressed()
}
