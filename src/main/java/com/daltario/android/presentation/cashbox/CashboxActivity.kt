/*
 * Shows the cashbox layout; it sets up no views itself, leaving everything to the layout and
 * BaseActivity.
 */
package com.daltario.android.presentation.cashbox

import android.os.Bundle
import app.base.BaseActivity
import com.selfwork.android.R

class CashboxActivity : BaseActivity() {


    override fun getLayoutResId(): Int = R.layout.activity_cashbox

    override fun initViews(savedInstanceState: Bundle?) {
        // No-op.
    }
}
