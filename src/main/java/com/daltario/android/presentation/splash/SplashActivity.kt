/*
 * Routes app start to the auth screen, a PIN check or the main screen. The presenter calls back
 * openAuthScreen or openMainScreen. openMainScreen opens the PIN lock for a result. Only RESULT_OK
 * passes control back to presenter.onContinueClick; any other result closes the task. hideLoading
 * opens the main screen.
 */
package com.daltario.android.presentation.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.daltario.android.presentation.auth.AuthActivity
import com.daltario.android.presentation.auth.AuthFlow
import com.daltario.android.presentation.main.MainActivity
import com.daltario.android.presentation.pin_code_lock.PinLockActivity
import com.selfwork.android.R
import app.auth.start.AuthStartPresenter
import app.auth.start.AuthStartView
import app.base.BaseActivity

class SplashActivity() : BaseActivity(), AuthStartView {
	lateinit var presenter: AuthStartPresenter
	
	override fun isLockEnabled() = false
	
	private val layoutId: Int = R.layout.activity_splash
	
	override fun getLayoutResId(): Int = layoutId
	
	override fun initViews(savedInstanceState: Bundle?) {
	}
	
	override fun startPinLock(pinLockRequestCode: Int) {
		startActivityForResult(PinLockActivity.createIntent(this, true), pinLockRequestCode)
	}
	
	override fun openMainScreen() {
		startPinLock(PIN_LOCK_REQUEST_CODE)
	}
	
	override fun hideLoading() {
		startActivity(Intent(this, MainActivity::class.java))
		// finishAffinity drops this activity and the ones below it in the task, so Back cannot
		// return to the splash.
		finishAffinity()
	}
	
	override fun openAuthScreen(authFlow: AuthFlow) {
		startActivity(AuthActivity.createIntent(this, authFlow))
		finishAffinity()
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Results for other request codes are ignored.
		if (requestCode == PIN_LOCK_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				presenter.onContinueClick()
			} else {
				finishAffinity()
			}
		}

	}
	
	companion object {
		private const val PIN_LOCK_REQUEST_CODE = 1321
	}
}
