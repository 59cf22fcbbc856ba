/*
 * A test screen whose six buttons each forward a tap to the FlowPresenter, and whose FlowView
 * callbacks each open another activity: history, splash, IxmeNia, invoice, transfers or request
 * money. Control goes from a tap to the presenter and comes back through these callbacks. Only
 * showContent also closes this screen.
 */
package com.daltario.android.presentation.main_test

import android.os.Bundle
import app.base.BaseActivity
import app.flow.FlowPresenter
import app.flow.FlowView
import app.navigation.ActivityNavigator
import com.daltario.android.presentation.history.SZHistoryWrapperActivity
import com.daltario.android.presentation.income_reg.IxmeNiaActivity
import com.daltario.android.presentation.invoice.InvoiceActivity
import com.daltario.android.presentation.request_money.RequestMoneyActivity
import com.daltario.android.presentation.splash.SplashActivity
import com.daltario.android.presentation.transfers.TransfersActivity
import com.selfwork.android.R
import kotlinx.android.synthetic.main.activity_main_test.*

class MainActivityTEST : BaseActivity(), FlowView {

    // Opens the history screen through the intent that SZHistoryWrapperActivity.buildIntent
    // returns.
    override fun showLoader() {
        startActivity(SZHistoryWrapperActivity.buildIntent(this))
    }

    // Must be assigned before the first button tap. Every click listener reads it, and reading an
    // unset lateinit throws UninitializedPropertyAccessException.
    lateinit var presenter: FlowPresenter

    override fun initViews(savedInstanceState: Bundle?) {

        // All six buttons get the same setup: clipToOutline clips each one's drawing to its
        // outline, and its listener only forwards to the presenter.
        tvDetach.also {
            it.clipToOutline = true
            it.setOnClickListener { presenter.onDetachRequested() }
        }

        tvLoad.also {
            it.clipToOutline = true
            it.setOnClickListener { presenter.onLoadRequested() }
        }

        tvRetry.also {
            it.clipToOutline = true
            it.setOnClickListener { presenter.onRetryRequested() }
        }

        tvError.also {
            it.clipToOutline = true
            it.setOnClickListener { presenter.onErrorRequested() }
        }

        tvSuccess.also {
            it.clipToOutline = true
            it.setOnClickListener { presenter.onSuccessRequested() }
        }

        tvFinish.also {
            it.clipToOutline = true
            it.setOnClickListener { presenter.onFinishRequested() }
        }

    }

    override fun getLayoutResId() = R.layout.activity_main_test

    // Finishing right after starting the splash screen removes this screen from the back stack, so
    // Back from splash does not return here.
    override fun showContent() {
        ActivityNavigator.start(this@MainActivityTEST, SplashActivity::class.java)
        finish()
    }

    override fun hideKeyboard() {
        ActivityNavigator.start(this@MainActivityTEST, IxmeNiaActivity::class.java)
    }

    override fun navigateBack() {
        ActivityNavigator.start(this@MainActivityTEST, InvoiceActivity::class.java)
    }

    override fun showErrorMessage() {
        ActivityNavigator.start(this@MainActivityTEST, TransfersActivity::class.java)
    }

    override fun showSuccess() {
        ActivityNavigator.start(this@MainActivityTEST, RequestMoneyActivity::class.java)
    }

}
