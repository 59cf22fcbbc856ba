/*
 * Shows the closed-wallet confirmation screen, whose single button starts registration through
 * AuthActivity.
 */
package com.daltario.android.presentation.menu.close_wallet.finish_screen

import android.os.Bundle
import app.base.BaseActivity
import com.daltario.android.presentation.auth.AuthActivity
import com.daltario.android.presentation.auth.AuthFlow
import com.selfwork.android.R
import kotlinx.android.synthetic.main.activity_close_wallet_success.*

class CloseWalletSuccessActivity : BaseActivity() {

    override fun getLayoutResId() = R.layout.activity_close_wallet_success

    override fun initViews(savedInstanceState: Bundle?) {
        tv_open_wallet.setOnClickListener {
            // finishAffinity runs after the start and closes this screen and the ones beneath it
            // in the task, so Back from registration cannot reach them.
            startActivity(AuthActivity.createIntent(this, AuthFlow.REGISTRATION))
            finishAffinity()
        }
    }

}
