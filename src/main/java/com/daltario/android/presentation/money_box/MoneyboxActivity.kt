/*
 * An activity that only inflates the money box layout; initViews sets nothing up.
 */
package com.daltario.android.presentation.money_box

import android.os.Bundle
import app.base.BaseActivity
import com.selfwork.android.R

class MoneyboxActivity : BaseActivity() {
    override fun getLayoutResId() = R.layout.activity_money_box

    override fun initViews(savedInstanceState: Bundle?) {
    }
}
