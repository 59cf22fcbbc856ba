/*
 * A screen that only shows the request-money layout; initViews sets nothing up.
 */
package com.daltario.android.presentation.request_money

import android.os.Bundle
import app.base.BaseActivity
import com.selfwork.android.R

class RequestMoneyActivity : BaseActivity() {
	
	private val layoutId: Int = R.layout.activity_request_money
	
	override fun getLayoutResId(): Int = layoutId
	
	override fun initViews(savedInstanceState: Bundle?) {
	
	}
}
