/*
 * Hosts IxmeNiaFragment as the single screen of an activity built on activity_income_reg.
 */
package com.daltario.android.presentation.income_reg

import android.os.Bundle
import app.base.BaseActivity
import com.selfwork.android.R

class IxmeNiaActivity : BaseActivity() {
    override fun getLayoutResId() = R.layout.activity_income_reg

    /**
     * Shows the income registration screen in its container.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment with its state.
        if (savedInstanceState == null) replaceFragment(IxmeNiaFragment(), false)

    }
}
