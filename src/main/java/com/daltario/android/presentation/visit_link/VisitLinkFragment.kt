/*
 * Drives the visit-link screen, where a collapsing app bar scales and fades an arc header and
 * avatar, and three state icons swap with slide animations. It serves as both view and router for
 * VisitLinkPresenter. initViews wires the listeners and asks the presenter for the first state,
 * and the presenter calls back into showLinkState, showAvatar, openLink or showNoLinkMessage. The
 * app bar fades in once views are ready and fades out before the view is destroyed.
 */
package com.daltario.android.presentation.visit_link

import android.os.Bundle
import android.view.View
import app.animation.fadeInFromAlpha
import app.animation.fadeOutToVisibility
import app.animation.popInWithSlide
import app.animation.slideOutAndHide
import app.base.BaseFragment
import app.common.loadImageWithPlaceholder
import app.common.IntentUtils
import app.logging.Logger
import app.partnership.visitlink.VisitLinkPresenter
import app.partnership.visitlink.VisitLinkRouter
import app.partnership.visitlink.VisitLinkView
import chat.view.VisitLinkFragment2
import com.google.android.material.appbar.AppBarLayout
import com.selfwork.android.R
import java.io.File
import kotlin.math.abs
import kotlinx.android.synthetic.main.fragment_visit_link.*

class VisitLinkFragment : BaseFragment(), VisitLinkView, VisitLinkRouter {

    // Must be assigned before initViews runs, because loadVisitLink calls it there; reading it
    // earlier throws UninitializedPropertyAccessException.
    lateinit var presenter: VisitLinkPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_visit_link
    // The icon whose pop-in animation has completed; it is null while a swap is still running.
    private var currentIcon: VisitLinkIcon? = null
    // The icon most recently requested, whether visible or still animating in; when it changes,
    // the old one slides out.
    private var shownIcon: VisitLinkIcon? = null

    override fun initViews(savedInstanceState: Bundle?) {
        setupAppBarListener()
        loadVisitLink()
        buttonOpenLink.setOnClickListener { onActionClick(it) }
        buttonPayByCard.setOnClickListener { replaceFragment(app.payment.card.VisitLinkFragment2()) }
    }

    private fun setupAppBarListener() {
        appBarLayout
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                onAppBarOffsetChanged(verticalOffset)
            })
    }

    private fun onAppBarOffsetChanged(verticalOffset: Int) {
        // Floored at 1 so the alpha division below never divides by zero when the bar cannot
        // scroll.
        val totalScrollRange = appBarLayout.totalScrollRange.coerceAtLeast(1)
        val ff = 0f.coerceAtLeast(
            header.arcHeight - abs(verticalOffset).toFloat()
        )
        val fc = ff / (header.arcHeight)
        // The arc shrinks at a third of the scroll distance: with arcHeight 90 and offset -90, t =
        // (90 - 30) / 90 ≈ 0.67.
        val t = (header.arcHeight
                - abs(verticalOffset).toFloat() / 3 )/ (header.arcHeight)

        Logger.log("fraction=$fc  offset=$verticalOffset")
        header.arcFraction = t
        // With a range of 200 and an offset of -50, alpha = 1 - 0.25 * 2.2 = 0.45; it reaches 0
        // once the bar has scrolled about 45% of its range.
        val alpha = (1f - (abs(verticalOffset) / totalScrollRange.toFloat()) * 2.2f).coerceIn(0f, 1f)
        // The scale follows alpha, from 0.3 when hidden to 1.0 when fully shown; an alpha of 0.45
        // gives 0.615.
        val alphaP = 0.3f + alpha * 0.7f
        iconAvatar.alpha = alpha
        iconAvatar.scaleX = alphaP
        iconAvatar.scaleY = alphaP
    }

    private fun onActionClick(view: View) {
        presenter.openVisitLink()
    }

    override fun showNoLinkMessage() {
        replaceFragment(VisitLinkFragment2(), true)
    }

    override fun openLink(link: String) {
        IntentUtils.openLink(link, requireContext())
    }

    fun loadVisitLink() {
        presenter.onNoLinkClicked()
        appBarLayout.setExpanded(true)
    }

    // A repeat call for an icon that has already settled does nothing. A repeat while that icon is
    // still popping in replays the pop-in without sliding anything out.
    override fun showLinkState(icon: VisitLinkIcon) {
        val previousIcon = currentIcon
        if (icon == previousIcon) {
            return
        }

        // Cleared so that no icon counts as settled until the new pop-in completes.
        currentIcon = null
        if (shownIcon != icon) {
            getIconView(shownIcon)?.let {
                it.slideOutAndHide {}
            }
        }
        shownIcon = icon

        getIconView(icon)?.let {
            it.popInWithSlide {
                // Marks the icon settled only if no newer request replaced it while this animation
                // ran.
                if (shownIcon == icon) currentIcon = icon
            }
        }
    }

    // A null state, as on the first call when nothing is shown yet, maps to no view, so no
    // slide-out runs.
    private fun getIconView(state: VisitLinkIcon?): View? {
        return when(state) {
            VisitLinkIcon.USER -> iconAvatar
            VisitLinkIcon.SUCCESS -> iconSuccess
            VisitLinkIcon.ERROR -> iconError
            else -> null
        }
    }

    override fun showAvatar(avatar: File) {
        iconAvatar.loadImageWithPlaceholder(
            "file:${avatar?.absolutePath}",
            R.drawable.fiz_avatar_placeholder
        )
    }

    // Starts the app bar at alpha 0 and fades it in over 300 ms.
    override fun onViewsReady() {
        super.onViewsReady()
        appBarLayout.fadeInFromAlpha(
            0f,
            300L
        )
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        appBarLayout.fadeOutToVisibility()
    }
}
