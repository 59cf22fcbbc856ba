/*
 * Hosts the cashbox list screen. It sets up the RecyclerView, gets its CashboxAdapter from the
 * presenter through setAdapter3, and carries out the StorefrontView actions by opening dialogs,
 * copying links or forwarding to the host callbacks. Scroll requests from the adapter arrive in
 * showProgress, which smooth-scrolls the target row to the top and collapses the parent's app bar.
 * The title, progress bar and app bar are looked up in the parent fragment's view, and the safe
 * calls skip them when they are absent.
 */
package app.storefront

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import app.animation.animateStaggeredFadeOut
import app.cashbox.BaseCallbackFragment
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.model.db.PayItRealm
import com.daltario.android.widgets.ExpandableLayout
import com.daltario.android.widgets.TransferFlowProgressBar
import com.selfwork.android.R
import app.common.IntentUtils
import app.common.invisible
import app.presentation.storefront.DeleteStorefrontDialog
import menu.info.InfoDialog
import kotlinx.android.synthetic.main.fragment_cashbox.*

class CashboxFragment : BaseCallbackFragment(), StorefrontView {
    override fun getLayoutResId(): Int = R.layout.fragment_cashbox

    lateinit var presenter: StorefrontPresenter
    private lateinit var smoothScroller: LinearSmoothScroller


    override fun initViews(savedInstanceState: Bundle?) {
        parentFragment?.view?.findViewById<TextView>(R.id.tvTitle)?.text = resources.getString(R.string.title_cashbox)

        rvCashbox.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, the adapter's payload notifications do not run default change
        // animations.
        rvCashbox.itemAnimator = null
        rvCashbox.setHasFixedSize(true)
        smoothScroller = CashboxSmoothScroller(requireContext())
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // the result of the type check is not used
        Handler().postDelayed({ rvCashbox?.children?.forEach { it is ExpandableLayout } }, 200L)
    }

    private class CashboxSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * Speed is in milliseconds per pixel: at 420 dpi it is 100/420, about 0.24 ms per pixel.
         * Missing display metrics divide by 1 instead.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?) = 100f / (displayMetrics?.densityDpi ?: 1)
        /**
         * Lines the target row up with the top of the list.
         */
        override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START
    }

    // interface
    override fun setAdapter3(adapter: CashboxAdapter) {
        rvCashbox.adapter = adapter
    }

    override fun setProgressValue(progressValue: Float, animated: Boolean) {
        parentFragment?.view?.findViewById<TransferFlowProgressBar>(R.id.progressBar)?.updateProgress(progressValue, animated)
    }

    // hide all when animate
    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        // Rows fade out one after another, and the container is hidden at the end; the safe call
        // covers a view that is already gone.
        slidingContainer.children.animateStaggeredFadeOut(endAction = { slidingContainer?.invisible() })
    }

    // actions
    override fun showLinkCopied(link: String) {
        IntentUtils.copyToClipboard(link, requireContext())
    }

    override fun showStorefrontDetails(storefront: PayItRealm) {
        // A missing name or uuid becomes an empty string.
        DeleteStorefrontDialog.newInstance(storefront.name ?: "", storefront.uuid ?: "").show(childFragmentManager, "delete_storefront")
    }

    override fun toCreatingStorefront() {
        callbacks?.onBackPressed()
    }

    override fun openStorefrontEditor(items: Int) {
        callbacks?.showMessage(items)
    }

    override fun showProgress(position: Int) {
        (rvCashbox.layoutManager as LinearLayoutManager).apply {
            // The one scroller is reused, and its target is reset before each start.
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
            parentFragment?.view?.findViewById<AppBarLayout>(R.id.appBarLayout)?.setExpanded(false)
        }
    }

    // Shown in the parent's fragment manager with an empty tag.
    override fun showRange(countFrom: Int, countTo: Int) = InfoDialog.newInstance(countFrom, countTo).show(parentFragmentManager, "")
}
