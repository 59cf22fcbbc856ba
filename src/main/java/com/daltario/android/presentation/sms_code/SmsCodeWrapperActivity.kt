package com.daltario.android.presentation.sms_code

import android.os.Bundle
import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R
import app.base.BaseActivity
import app.config.ViewIds
import sms.SmsCodeFragment
import app.logging.Logger

class SmsCodeWrapperActivity : BaseActivity() {
	
	private val layoutId: Int = R.layout.activity_sms_code_wrapper
	
	override fun getLayoutResId(): Int = layoutId
	
	override fun initViews(savedInstanceState: Bundle?) {
		// An absent extra falls back to a default; a value of another type is rejected
		val requestId = intent.extras?.let { extras ->
			val value = extras.get("request_id") ?: 0L
			// Only a Long passes, so an Int id is rejected rather than widened. Without any extras
			// bundle 0L is used.
			if (value !is Long) throw ClassCastException("Property request_id has different class type")
			value
		} ?: 0L
		
		val resendTime = intent.extras?.let { extras ->
			val value = extras.get("resend_time") ?: 60
			// An absent key gives 60.
			if (value !is Int) throw ClassCastException("Property resend_time has different class type")
			value
		} ?: 60
		
		replaceFragment(SmsCodeFragment.newInstance(requestId, resendTime))
		
		setupAppBarListener()
		
		findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { onBackPressed() }
	}
	
	private fun setupAppBarListener() {
		findViewById<AppBarLayout>(ViewIds.appBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
			val headerContent = findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader)
			Logger.log("fraction=${maxOf(
				0f, headerContent.arcHeight - Math.abs(verticalOffset)) / headerContent.arcHeight}  offset=$verticalOffset")
			// The arc shrinks at a third of the scroll: arcHeight 300, offset -90 gives 0.9.
			headerContent.arcFraction = (headerContent.arcHeight - Math.abs(verticalOffset) / 3f) / headerContent.arcHeight
		})
	}
	
}
