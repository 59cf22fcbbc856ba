/*
 * Hosts the invoice screen with the activity_invoice layout; it sets up no views of its own.
 */
package com.daltario.android.presentation.invoice

import android.os.Bundle
import app.base.BaseActivity
import com.selfwork.android.R

/**
 * Activity экрана инвойса
 */
class InvoiceActivity : BaseActivity() {

    override fun getLayoutResId() = R.layout.activity_invoice

    override fun initViews(savedInstanceState: Bundle?) {
    }

}
