/*
 * Shows a client's balance and avatar above two view pagers under a collapsing app bar, and passes
 * button taps to a ClientInfoPresenter, which calls back through the ClientInfoView and ClientView
 * methods. Views are looked up once through v and cached until the view is destroyed. setEmployed
 * writes the static tab and page ids on EntrancePagerAdapter and ClientPagerAdapter, rebuilds both
 * pagers and links their scrolling so that each pager follows the other. An app bar offset
 * listener turns the collapse distance into scale, alpha, elevation and translation values for the
 * header views. Every resume asks the presenter to reload the client info.
 */
package com.daltario.android.presentation.entrance.main

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import app.animation.fadeInFromAlpha
import app.animation.fadeOutToVisibility
import app.base.BaseFragment
import app.ui.callback.Validatable
import app.client.ui.ClientInfoPresenter
import app.client.ui.ClientInfoView
import app.client.ui.ClientPagerAdapter
import app.common.dp
import app.animation.fadeIn
import app.animation.fadeOut
import app.common.formatFloatDotted
import app.common.formatInt
import app.common.hide
import app.common.loadImageWithPlaceholder
import app.common.setOnPageScrolled
import app.config.InterpolatorCurves
import app.config.ViewIds
import app.dialog.FinesDialog
import app.dialog.KopimCommerceDialog
import app.dialog.SelfworkCardDialog
import app.dialog.SelfworkRatingDialog
import app.dialog.ServiceKopimDialog
import app.logging.Logger
import app.mainscreen2.ClientView
import app.mainscreen2.EntrancePagerAdapter
import app.status2.SelfworkStatusDialog

import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.model.db.client.AccountRealm
import com.daltario.android.model.db.client.ClientRealm
import com.daltario.android.widgets.CustomRefreshLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import kotlin.math.abs
import kotlin.math.floor

class MainEntranceFragment : BaseFragment(), ClientInfoView, ClientView,
    SwipeRefreshLayout.OnRefreshListener {

    private val layoutId = R.layout.fragment_tab_entrance_sz

    /**
     * Must be assigned before onResume, which reaches it through onRefresh, and before any tap;
     * reading a lateinit that was never set throws.
     */
    lateinit var presenter: ClientInfoPresenter

    /**
     * Cache keyed by view id. onDestroyView clears it so that a new view hierarchy never gets
     * views from the old one.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // Looks up a view of the fragment's layout, caching it until the view is destroyed
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> v(id: Int): T {
        // A failed lookup is not stored, so the next call for that id searches the layout again.
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached as T
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupAppBarOffsetListener()
        v<ImageView>(ViewIds.selfworkStatusIndicator).setOnClickListener { presenter.onAvatarPickerClick() }
        v<CustomRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener { presenter.reloadClientInfo() }

        v<View>(ViewIds.employmentSelectButton).setOnClickListener { presenter.onEmploymentSelected() }
        v<View>(ViewIds.employmentButton).setOnClickListener { presenter.onEmploymentClick() }
        v<View>(ViewIds.galleryButton).setOnClickListener { presenter.onGalleryClick() }
        v<View>(ViewIds.deleteAvatarButton).setOnClickListener { presenter.onDeleteAvatarClick() }
        v<View>(ViewIds.cameraButton).setOnClickListener { presenter.onCameraClick() }
        // The refresh layout starts disabled; the app bar listener turns it on only while the
        // offset is 0.
        v<CustomRefreshLayout>(ViewIds.refreshLayout).isEnabled = false
    }

    override fun isEnabled(): Boolean {
        // Expands the app bar as a side effect before the check. The result is true if any visible
        // Validatable child reports enabled, or if the child fragment manager has already saved
        // its state.
        expandHeader()
        // Child fragments get the first chance to handle it
        var result = false
        for (fragment in childFragmentManager.fragments) {
            if (fragment.isVisible && fragment is Validatable && fragment.isEnabled()) {
                result = true
                break
            }
        }
        return result || childFragmentManager.isStateSaved
    }

    // Mirrors header pager scrolling onto the content pager
    private fun setupHeaderPager() {
        // When the header moves, the content pager's listeners are cleared before its scrollX is
        // set, so its own listener does not echo the change back. setupViewPager then puts that
        // listener back, and the two functions keep re-registering each other in turn.
        setOnPageScrolled(v<ViewPager>(ViewIds.headerViewPager)) { position, positionOffset, positionOffsetPixels ->
            if (positionOffset > 0) {
                v<com.daltario.android.widgets.ViewPager>(ViewIds.viewPager).clearOnPageChangeListeners()
                v<com.daltario.android.widgets.ViewPager>(ViewIds.viewPager).scrollX = positionOffsetPixels
                setupViewPager()
            }
            updateTabIndicators(position)
        }
    }

    // Mirrors content pager scrolling onto the header pager
    private fun setupViewPager() {
        setOnPageScrolled(v<com.daltario.android.widgets.ViewPager>(ViewIds.viewPager)) { position, positionOffset, positionOffsetPixels ->
            if (positionOffset > 0) {
                v<ViewPager>(ViewIds.headerViewPager).clearOnPageChangeListeners()
                v<ViewPager>(ViewIds.headerViewPager).scrollX = positionOffsetPixels
                setupHeaderPager()
            }
            updateTabIndicators(position)
        }
    }

    private fun setupPagers() {
        // An existing adapter has its fragments detached and is removed, and the new adapter is
        // set in a posted runnable, so it is attached on a later pass of the message loop rather
        // than at once.
        val pager = v<ViewPager>(ViewIds.headerViewPager)
        if (pager.adapter != null) {
            (pager.adapter as? ClientPagerAdapter)?.detachFragments()
            pager.removeAllViews()
            pager.adapter = null
            v<ViewPager>(ViewIds.headerViewPager).post { pager.adapter = ClientPagerAdapter(childFragmentManager) }
        } else {
            v<ViewPager>(ViewIds.headerViewPager).adapter = ClientPagerAdapter(childFragmentManager)
        }

        pager.clipToPadding = false

        // The content pager is rebuilt in the same way, with clearFragments used on the old
        // adapter.
        val pager2 = v<com.daltario.android.widgets.ViewPager>(ViewIds.viewPager)
        if (pager2.adapter != null) {
            (pager2.adapter as? EntrancePagerAdapter)?.clearFragments()
            pager2.removeAllViews()
            pager2.adapter = null
            v<com.daltario.android.widgets.ViewPager>(ViewIds.viewPager).post { pager2.adapter = EntrancePagerAdapter(childFragmentManager) }
        } else {
            v<com.daltario.android.widgets.ViewPager>(ViewIds.viewPager).adapter = EntrancePagerAdapter(childFragmentManager)
        }

        pager2.clipToPadding = false
    }

    // Shrinks and fades the header content as the app bar collapses
    private fun setupAppBarOffsetListener() {
        v<AppBarLayout>(ViewIds.appBarLayout).addOnOffsetChangedListener { appBarLayout, offset ->
            try {
                // Example: arcHeight 300 and offset -120 give (300 - 120) / 300 = 0.6; this ratio
                // is only logged. Any exception in the block is swallowed, which leaves every
                // property after the failing step unchanged for that offset.
                val ratio =
                    ((v<SemiCircleHeader>(ViewIds.semiCircleHeader).arcHeight
                        - abs(offset)).toFloat().coerceAtLeast(0f) / v<SemiCircleHeader>(
                        ViewIds.semiCircleHeader
                    ).arcHeight)
                Logger.log("fraction=" + ratio.toString() + "  offset=" + offset)
                // Moves at one third of the offset and is not clamped: with 300 and -120, (300 -
                // 40) / 300 ≈ 0.867.
                v<SemiCircleHeader>(ViewIds.semiCircleHeader).arcFraction = (v<SemiCircleHeader>(
                    ViewIds.semiCircleHeader
                ).arcHeight - abs(offset).toFloat() / 3
                        ) / v<SemiCircleHeader>(ViewIds.semiCircleHeader).arcHeight.toFloat()

                // The fraction of the total scroll range that has collapsed; coerceAtLeast(1)
                // prevents division by zero when the range is 0.
                val baseOffset = abs(offset).toFloat() / v<AppBarLayout>(ViewIds.appBarLayout).totalScrollRange.coerceAtLeast(1)
                val curveValue = InterpolatorCurves.curveB.getInterpolation(baseOffset)
                val alphaValue = 1 - curveValue
                // Maps alpha 1 to scale 1.0 and alpha 0 to 0.3; alpha 0.5 gives 0.65.
                val scaleValue = 0.3f + alphaValue * (1.0f - 0.3f)

                v<FrameLayout>(ViewIds.scalingContainer).alpha = alphaValue
                v<FrameLayout>(ViewIds.scalingContainer).scaleX = scaleValue
                v<FrameLayout>(ViewIds.scalingContainer).scaleY = scaleValue
                v<FrameLayout>(ViewIds.scalingContainer).elevation =
                    18.dp * scaleValue

                v<ConstraintLayout>(ViewIds.firstCollapsingLayout).scaleX = alphaValue
                v<ConstraintLayout>(ViewIds.firstCollapsingLayout).scaleY = alphaValue
                v<ConstraintLayout>(ViewIds.firstCollapsingLayout).alpha = alphaValue

                v<ConstraintLayout>(ViewIds.secondCollapsingLayout).scaleX = alphaValue
                v<ConstraintLayout>(ViewIds.secondCollapsingLayout).scaleY = alphaValue
                v<ConstraintLayout>(ViewIds.secondCollapsingLayout).alpha = alphaValue

                v<CustomRefreshLayout>(ViewIds.refreshLayout).isEnabled = offset == 0

                // Moves the content pager down by up to 16 dp in pixels as the curve value goes
                // toward 1.
                v<com.daltario.android.widgets.ViewPager>(ViewIds.viewPager).translationY =
                    curveValue * dpToPx(
                        16
                    )
            } catch (ignored: Exception) {

            }
        }
    }

    private fun updateTabIndicators(position: Int) {
        // Positions other than 0 and 1 leave both indicator alphas as they were.
        when (position) {
            0 -> {
                v<View>(ViewIds.secondPageIndicator).alpha = 0.1f
                v<View>(ViewIds.firstPageIndicator).alpha = 1f
            }
            1 -> {
                v<View>(ViewIds.secondPageIndicator).alpha = 1f
                v<View>(ViewIds.firstPageIndicator).alpha = 0.1f
            }
        }
        // The status indicator shows only on ClientPagerAdapter.firstPageId, which setEmployed
        // swaps between 0 and 1.
        if (position == ClientPagerAdapter.firstPageId) {
            v<ImageView>(ViewIds.selfworkStatusIndicator).fadeIn(100)
        } else {
            v<ImageView>(ViewIds.selfworkStatusIndicator).fadeOut(100) { v<ImageView>(ViewIds.selfworkStatusIndicator)?.hide() }
        }
    }

    override fun onRefresh() {
        presenter.reloadClientInfo()
    }

    override fun showLoading() {
        FinesDialog().show(childFragmentManager, null)
    }

    override fun setLoading(loading: Boolean) {
        super.setLoading(loading)
        // Only the false case is handled here: it stops the pull-to-refresh spinner.
        if (!loading) {
            v<CustomRefreshLayout>(ViewIds.refreshLayout).setRefreshing(false)
        }
    }

    override fun showClient(client: ClientRealm, account: AccountRealm) {
        // Amounts are in hundredths. For a balance of -150 and a reserve of 0, points is -1.5, so
        // the integer text is "-" plus 1, and kopeeks comes from abs(-50) = 50. The sign is added
        // apart from the number because abs(points).toInt() drops it; a difference of -50 still
        // gives "-0".
        val points: Double = (account.balance - account.reserve) / 100.0
        val kopeeks: String = abs((account.balance - account.reserve) % 100).toFloat().formatFloatDotted()
        v<TextView>(ViewIds.balanceIntegerText).text =
            (if (points < 0) "-" else "") + abs(points).toInt().formatInt()
        v<TextView>(ViewIds.balanceFractionText).text = ",$kopeeks ₽"
    }

    fun expandHeader() {
        v<AppBarLayout>(ViewIds.appBarLayout).setExpanded(true)
    }

    override fun showAvatarPicker() {

        SelfworkRatingDialog().show(childFragmentManager, null)
    }

    override fun showAvatar(image: File?) {
        // A null image gives the string "file:null", and the placeholder drawable is passed with
        // it.
        v<CircleImageView>(ViewIds.avatar).loadImageWithPlaceholder("file:${image?.absolutePath}",
            R.drawable.fiz_avatar_placeholder)
    }

    override fun showAvatarDeleted() {
        SelfworkCardDialog().show(childFragmentManager, null)
    }

    override fun showDefaultAvatar() {
        SelfworkStatusDialog().show(childFragmentManager, null)
    }

    override fun setEmployed(employed: Boolean) {
        // In the employed case, tabs and pages keep their natural order 0 and 1; otherwise both
        // pairs are swapped. In both branches updateTabIndicators receives 0.
        if (employed) {
            EntrancePagerAdapter.firstTabId = 0
            EntrancePagerAdapter.secondTabId = 1
            ClientPagerAdapter.firstPageId = 0
            ClientPagerAdapter.secondPageId = 1
            // updateTabIndicators reads ClientPagerAdapter.firstPageId, so it sees the values that
            // were just assigned.
            updateTabIndicators(EntrancePagerAdapter.firstTabId)
        } else {
            EntrancePagerAdapter.firstTabId = 1
            EntrancePagerAdapter.secondTabId = 0
            ClientPagerAdapter.firstPageId = 1
            ClientPagerAdapter.secondPageId = 0
            updateTabIndicators(EntrancePagerAdapter.secondTabId)
        }
        // Adapters are rebuilt first, then the paired scroll listeners are attached to both
        // pagers.
        setupPagers()
        setupHeaderPager()
        setupViewPager()
    }

    override fun showCamera() {
        ServiceKopimDialog().show(childFragmentManager, null)
    }

    override fun showGallery() {
        KopimCommerceDialog().show(childFragmentManager, null)
    }

    override fun onResume() {
        super.onResume()
        // Client info is reloaded on every resume, not only the first.
        onRefresh()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Fades the app bar in from alpha 0 over 300 ms once the views are ready.
        v<AppBarLayout>(ViewIds.appBarLayout).fadeInFromAlpha(0f, 300L)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        // A zero duration applies the fade-out at once, before the view is torn down.
        v<AppBarLayout>(ViewIds.appBarLayout).fadeOutToVisibility(duration = 0L)
    }

    override fun onDestroyView() {
        // Removes every pending callback and message from the scroll view's handler before the
        // view hierarchy goes away.
        v<NestedScrollView>(ViewIds.scrollView)?.handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
        // Cleared after super so that the next view hierarchy is looked up fresh through v.
        viewCache.clear()
    }
}
