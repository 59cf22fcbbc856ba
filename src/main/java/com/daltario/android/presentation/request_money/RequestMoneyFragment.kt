/*
 * Hosts the request-money flow and swaps child screens under a collapsing header. The presenter
 * calls back showProgress to load the filling screen and showRequestDetails to load the sent
 * screen. Each swap goes through replaceFragment, which also re-expands the app bar.
 * openRequestConfirmation shows the share button and goBack hides it.
 */
package com.daltario.android.presentation.request_money

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.model.RequestMoneyDto
import com.daltario.android.widgets.PaddedOutlineCircleFrameLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R
import app.animation.fadeInFromAlpha
import app.animation.fadeOutToVisibility
import app.base.BaseFragment
import app.common.invisible
import app.common.IntentUtils
import app.common.show
import app.config.ViewIds
import app.requestmoney2.RequestMoneyFillingFragment
import app.logging.Logger
import app.requestmoney.RequestMoneyRouter
import app.requestmoney.RequestMoneyView
import app.requestmoney3.RequestMoneySentFragment

class RequestMoneyFragment : BaseFragment(), RequestMoneyView, RequestMoneyRouter {
	
	/**
	 * Must be set before initViews, which calls it at once.
	 */
	lateinit var presenter: RequestMoneyPresenter
	
	private val layoutId: Int = R.layout.fragment_request_money
	
	override fun getLayoutResId(): Int = layoutId
	
	override fun replaceFragment(
		fragment: Fragment,
		addToBackStack: Boolean,
		backStackTag: String?,
		animId: Int
	) {
		super.replaceFragment(fragment, addToBackStack, backStackTag, animId)
		// Each new child screen then starts with the header expanded.
		scrollToTop()
	}
	
	override fun initViews(savedInstanceState: Bundle?) {
		requireView().findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { activity?.onBackPressed() }
		setupAppBarListener()
		
		// Starts in the filling state; the presenter's callback then loads the filling screen.
		presenter.resetToFilling()
		
		requireView().findViewById<ImageView>(ViewIds.btnShare).setOnClickListener {
			presenter.sharePayItLink()
		}
	}
	
	private fun setupAppBarListener() {
		requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
			val headerContent = requireView().findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader)
			Logger.log("fraction=${maxOf(
				0f, headerContent.arcHeight - Math.abs(verticalOffset)) / headerContent.arcHeight}  offset=$verticalOffset")
			// The offset is divided by 3 first: arcHeight 90 and offset -60 give (90 - 20) / 90 ≈
			// 0.78.
			headerContent.arcFraction = (headerContent.arcHeight - Math.abs(verticalOffset) / 3f) / headerContent.arcHeight
			
			// Fades and shrinks the circle as the app bar collapses
			val alphaFraction = (1f - (Math.abs(verticalOffset) / layout.totalScrollRange.coerceAtLeast(1).toFloat()) * 2.2f).coerceIn(0f, 1f)
			// Alpha 0.45 gives a scale of 0.615; the scale never drops below 0.3.
			val scaleFraction = 0.3f + 0.7f * alphaFraction
			val vShare = requireView().findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleFrameLayout)
			vShare.alpha = alphaFraction
			vShare.scaleX = scaleFraction
			vShare.scaleY = scaleFraction
		})
	}
	
	override fun showProgress() {
		Logger.log("openFillingScreen base")
		replaceFragment(RequestMoneyFillingFragment())
	}
	
	override fun showRequestDetails(request: RequestMoneyDto) {
		Logger.log("openSentFragment base")
		replaceFragment(RequestMoneySentFragment.newInstance(request))
	}
	
	override fun scrollToTop() {
		Logger.log("scrollToTop base")
		requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).setExpanded(true)
	}
	
	override fun openRequestConfirmation(request: RequestMoneyDto) {
		Logger.log("toSent base")
		requireView().findViewById<ImageView>(ViewIds.btnShare).show()
		// The presenter stores the request and calls back showRequestDetails.
		presenter.sendRequest(request)
	}
	
	override fun goBack() {
		Logger.log("toFilling base")
		requireView().findViewById<ImageView>(ViewIds.btnShare).invisible()
		// This clears the stored request, so sharing does nothing until another request is sent.
		presenter.resetToFilling()
	}
	
	override fun showError5(payItLink: String) {
		// The presenter calls this with the stored link, which is put into a string resource and
		// passed to IntentUtils.shareText.
		IntentUtils.shareText(getString(R.string.msg_pay_it_sharing, payItLink), requireContext())
	}
	
	override fun onViewsReady() {
		super.onViewsReady()
		Logger.log("animateAppear base")
		requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).fadeInFromAlpha(0f, 300L)
	}
	
	override fun onBeforeDestroyView() {
		super.onBeforeDestroyView()
		Logger.log("animateDisappear base")
		requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).fadeOutToVisibility()
	}
}
