/*
 * Shows the invoice screen by swapping its content fragment on the presenter's calls:
 * InvoiceFillingFragment while loading, InvoiceSentFragment once an invoice is ready. The
 * presenter drives it through InvoiceView, and the router calls openInvoice and goBack hand
 * straight back to the presenter, which answers with showInvoice or showLoading. An app bar offset
 * listener ties the header to scrolling, shrinking the semicircle arc and fading and scaling the
 * circle frame as the bar collapses. The app bar fades in once views are ready and fades out
 * before they are destroyed.
 */
package com.daltario.android.presentation.invoice

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.animation.fadeInFromAlpha
import app.animation.animateFadeOutToVisibility
import app.base.BaseFragment
import app.config.ViewIds
import app.invoice.InvoiceRouter
import app.invoice.InvoiceView
import app.invoice2.InvoiceSentFragment
import app.ui.invoice.InvoiceFillingFragment
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.model.InvoiceDto
import com.daltario.android.widgets.PaddedOutlineCircleFrameLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R
import kotlin.math.max
import app.logging.Logger
import kotlin.math.abs

/**
 * Фрагмент, отображающий инвойс
 */
class InvoiceFragment : BaseFragment(), InvoiceView, InvoiceRouter {

    override fun getLayoutResId() = R.layout.fragment_invoice

    /**
     * Must be assigned before goBack or openInvoice run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: InvoicePresenter


    /**
     * Needs the fragment's view to exist, since both steps look up views through requireView.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        bindAppBarListener()
        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener(::onBackClick)
    }

    override fun showLoading() {
        replaceFragment(InvoiceFillingFragment())
    }

    override fun showInvoice(invoice: InvoiceDto) {
        // Expands the app bar fully before the content is replaced, so the sent invoice starts
        // with the header at full size.
        requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).setExpanded(true)
        replaceFragment(InvoiceSentFragment.newInstance(invoice))
    }

    override fun goBack() {
        presenter.showInitialScreen()
    }

    /**
     * Показать инвойс
     */
    override fun openInvoice(invoice: InvoiceDto) {
        presenter.showInvoice(invoice)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Starts the app bar at alpha 0 and fades it in, paired with the fade-out in
        // onBeforeDestroyView.
        requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).fadeInFromAlpha(0f, 300)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).animateFadeOutToVisibility()
    }

    private fun bindAppBarListener() {
        val appBarLayout = requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout)
        (appBarLayout as AppBarLayout).addOnOffsetChangedListener { _, offset -> onAppBarOffsetChanged(appBarLayout, offset) }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val semiCircleHeader = requireView().findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader)
        // The logged fraction uses the full offset and is floored at 0, unlike the value applied
        // below, which uses a third of the offset.
        Logger.log("fraction=${max(0f, semiCircleHeader.arcHeight - abs(offset)) / semiCircleHeader.arcHeight}" +
                "  offset=$offset")
        // The arc shrinks at a third of the scroll speed: with arcHeight 90 and offset -90, the
        // fraction is (90 - 30) / 90 ≈ 0.67. It is not clamped here.
        semiCircleHeader.arcFraction = (semiCircleHeader.arcHeight - abs(offset) / 3f) / semiCircleHeader.arcHeight
        // coerceAtLeast(1) keeps the division off zero when the bar cannot scroll; in that case
        // relOffset equals abs(offset).
        val relOffset = abs(offset).toFloat() / appBarLayout.totalScrollRange.coerceAtLeast(1).toFloat()
        // Fades out over the first 1/2.2 of the scroll range: relOffset 0.25 gives 1 - 0.55 =
        // 0.45, and from about 0.45 on alpha stays 0.
        val alpha = (1 - relOffset * 2.2f).coerceIn(0f, 1f)
        // Scale follows alpha from 1 down to 0.3, so alpha 0.45 gives 0.3 + 0.315 = 0.615.
        val scale = 0.3f + 0.7f * alpha
        val img = requireView().findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleFrame)
        img.alpha = alpha
        img.scaleX = scale
        img.scaleY = scale
    }

    /**
     * Hands the click to the activity's back handling rather than to the presenter's goBack.
     */
    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }
}
