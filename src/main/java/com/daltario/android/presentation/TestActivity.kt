/*
 * Activity that inflates activity_test through getLayoutResId and sets up nothing in initViews.
 */
package com.daltario.android.presentation

import android.os.Bundle
import app.base.BaseActivity
import com.selfwork.android.R

class TestActivity : BaseActivity() {

    private val layoutId: Int = R.layout.activity_test

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }
}
