/*
 * An activity that only inflates the visit-link wrapper layout; initViews sets up nothing in code.
 */
package com.daltario.android.presentation.visit_link

import android.os.Bundle
import app.base.BaseActivity
import com.selfwork.android.R

class VisitLinkWrapperActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_visit_link_wrapper

    override fun initViews(savedInstanceState: Bundle?) {}
}
