/*
 * An activity that only inflates the web-view layout; initViews and the companion object are
 * empty.
 */
package com.daltario.android.presentation.web_view

import android.os.Bundle
import app.base.BaseActivity
import com.selfwork.android.R

class WebViewActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_web_view

    override fun initViews(savedInstanceState: Bundle?) {}

    companion object {}
}
