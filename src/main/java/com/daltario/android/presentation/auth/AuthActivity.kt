/*
 * Runs the sign-in, registration, password recovery and PIN flows by switching fragments with
 * replaceFragment, and implements the navigation callbacks those screens report to. initViews
 * reads the auth_flow extra written by createIntent and uses it to choose the first screen: the
 * PIN screen or the login screen. Most callbacks replace the current fragment and choose a
 * back-stack tag from the AuthFlow. Success and logout call clearBackStack first. Tilt and
 * orientation sensors, started in onResume and stopped in onPause, move the bubble and leaf images
 * behind the fragments.
 */
package com.daltario.android.presentation.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Range
import android.view.View
import app.animation.fadeInFromAlpha
import app.auth6.AuthCallbacks
import app.auth6.AuthFragment as AuthPresenter
import app.auth6.AuthView
import auth.success2.AuthSuccessFragment
import app.base.BaseActivity
import app.codeentry.PinCodeFragment
import app.auth8.AuthFragment as CodeSentFragment
import com.daltario.android.presentation.main.MainActivity
import com.daltario.android.presentation.status_confirmation.TaltaLiaActivity
import com.selfwork.android.R
import app.common.OrientationSensor
import app.common.TiltSensor
import auth.confirmpassword.ConfirmPasswordFragment
import kotlinx.android.synthetic.main.activity_auth.*
import kotlin.math.min
import app.login.LoginScreen
import io.reactivex.disposables.Disposable as c_2
import app.offer.NewOfferFragment
import org.jetbrains.anko.startActivity
import app.auth.phone.PhoneNumberFragment
import auth.recovery.PasswordRecoveryPhoneFragment
import app.main.RegistrationSuccessFragment
import app.auth7.LoginFragment
import app.auth.verification.SmsCodeFragment

class AuthActivity : BaseActivity(),
						 AuthView,
						 AuthCallbacks,
						 TiltSensor.TiltListener,
						 OrientationSensor.OrientationListener {
	lateinit var presenter: AuthPresenter
	/**
	 * Built lazily, so each sensor wrapper is first created in onResume, when the activity is a
	 * usable Context.
	 */
	private val authHelper by lazy { TiltSensor(this) }
	private val providerHelper by lazy { OrientationSensor(this) }
	private val layoutId = R.layout.activity_auth
	private val coordinatesSubject = io.reactivex.subjects.BehaviorSubject.create<Coordinates>()
	private val angleSubject = io.reactivex.subjects.BehaviorSubject.create<Float>()
	private var pendingSubscription: c_2? = null
	private var secondarySubscription: c_2? = null

	override fun onSignUpClick() = replaceFragment(LoginFragment(), tag = "login")

	override fun onSignInClick() = replaceFragment(NewOfferFragment())

	override fun onResendCode() = replaceFragment(RegistrationSuccessFragment())

	override fun onRetry() = replaceFragment(PhoneNumberFragment(), tag = "registration")

	override fun onPhoneConfirmed(
		phone: String,
		userId: Long,
		password: String,
		authFlow: AuthFlow
	) {
		// Only recovery gets its own tag; every other flow, login included, is tagged as password
		// setup.
		replaceFragment(
			fragment = ConfirmPasswordFragment.newInstance(phone, userId, password, authFlow),
			tag = if (authFlow == AuthFlow.PASSWORD_RECOVERY) "password_recovery" else "password_setup"
		)
	}

	/**
	 * Opens TaltaLiaActivity on top without finishing this activity, unlike onClose.
	 */
	override fun onSkip() = startActivity(Intent(this, TaltaLiaActivity::class.java))

	override fun onCancel() = supportFragmentManager.popBackStack()

	override fun onPaymentAttempt(
		phone: String,
		userId: Long,
		token: Long,
		password: String,
		errorCode: Long,
		authFlow: AuthFlow
	) {
		// Only LOGIN is tagged "login"; registration, recovery and PIN all use "registration".
		replaceFragment(
			fragment = SmsCodeFragment.newInstance(
				phone,
				userId,
				token,
				password,
				errorCode,
				authFlow
			),
			tag = if (authFlow == AuthFlow.LOGIN) "login" else "registration"
		)
	}

	/**
	 * clearBackStack runs before the success screen is added, so that screen does not sit above
	 * earlier steps.
	 */
	override fun onAuthSuccess(authFlow: AuthFlow) {
		clearBackStack()
		replaceFragment(AuthSuccessFragment.newInstance(authFlow))
	}

	/**
	 * Finishing after the start takes the auth screen out of the task, so Back from MainActivity
	 * does not return here.
	 */
	override fun onClose() {
		startActivity<MainActivity>()
		finish()
	}

	override fun isLockEnabled(): Boolean = false

	override fun onContinue() = replaceFragment(PasswordRecoveryPhoneFragment())

	override fun onCodeSent(
		phone: String,
		timeout: Long,
		authFlow: AuthFlow
	) {
		replaceFragment(
			fragment = CodeSentFragment.newInstance(phone, timeout, authFlow),
			tag = if (authFlow == AuthFlow.PASSWORD_RECOVERY) "password_recovery" else "password_setup"
		)
	}

	override fun onLogout() {
		clearBackStack()
		replaceFragment(LoginScreen())
	}

	/**
	 * The current flow is passed on, so the PIN screen knows which path led to it.
	 */
	override fun onProfileLoaded(authFlow: AuthFlow) = replaceFragment(PinCodeFragment.newInstance(authFlow))

	override fun onTokenReceived(
		phone: String,
		userId: Long,
		token: Long
	) {
		// The token argument is passed as the resend time, and the flow is fixed to recovery
		// whatever flow started the activity.
		replaceFragment(
			fragment = SmsCodeFragment.newInstance(
				phone,
				userId,
				resendTime = token,
				authFlow = AuthFlow.PASSWORD_RECOVERY
			),
			tag = "password_recovery"
		)
	}

	// Missing extras fail the cast below; a missing "auth_flow" entry falls back to registration
	private val authFlow: AuthFlow
		get() {
			// The getter reads the intent on every access instead of storing the value.
			val extras = intent.extras
			val flow = if (extras == null) {
				null
			} else {
				val value = extras.get("auth_flow") ?: AuthFlow.REGISTRATION
				if (value !is AuthFlow) {
					throw ClassCastException("Property auth_flow has different class type")
				}
				value
			}
			return flow as AuthFlow
		}

	/**
	 * Clamps only on the side of the value's sign: a positive value is capped at upper, while zero
	 * and negative values are floored at lower. For a range of -8 to 5, 7 gives 5, -12 gives -8,
	 * and 3 stays 3.
	 */
	private fun clampToRange(
		range: Range<Float>,
		value: Float
	): Float = if (value > 0) min(value, range.upper) else kotlin.math.max(value, range.lower)

	private fun applyLeafRotation(
		view: View,
		raw: Float,
		range: Range<Float>
	) {
		val clamped = clampToRange(range, raw)
		view.rotation = clamped
		// A pivot at 80% of the width on the bottom edge makes the leaf sway about a point near
		// its lower right corner.
		view.pivotX = view.width * 0.8f
		view.pivotY = view.height.toFloat()
	}

	private fun moveBubble(
		view: View,
		xRate: Float,
		yRate: Float
	) {
		// Each event adds to the current offset and then scales it down, so the offset shrinks
		// back toward zero as rates fall. For example, translationX 100 with xRate 10 gives
		// (100-10)*0.81 = 72.9, which is inside -100 to 200.
		val targetX = view.translationX - xRate
		view.translationX = clampToRange(Range(-100.0f, 200.0f), targetX * 0.81f)

		// Y adds the rate where X subtracts it. For example, translationY -50 with yRate 20 gives
		// -30*0.85 = -25.5, inside -200 to 100.
		val targetY = view.translationY + yRate
		view.translationY = clampToRange(Range(-200.0f, 100.0f), targetY * 0.85f)
	}

	override fun onTiltChanged(
		xRate: Float,
		yRate: Float,
		zRate: Float
	) {
		// All three views get the same rates, but each scales its own accumulated offset.
		moveBubble(ivBottomBubble, xRate, yRate)
		moveBubble(ivTopBubble, xRate, yRate)
		moveBubble(ivRub, xRate, yRate)
	}

	override fun onDestroy() {
		super.onDestroy()
		pendingSubscription?.dispose()
		secondarySubscription?.dispose()
	}

	override fun onPause() {
		super.onPause()
		// Stopping here and starting in onResume limits sensor callbacks to the time between
		// onResume and onPause.
		authHelper.stopListening()
		providerHelper.stop()
	}

	override fun onResume() {
		super.onResume()
		authHelper.startListening(this)
		providerHelper.start(this)
	}

	override fun onOrientationChanged(
		yaw: Float,
		pitch: Float,
		roll: Float
	) {
		// Pitch is halved, then each leaf clamps the result to its own range. Pitch 30 gives 15:
		// light blue and red cap it at 5, dark blue at 10. Pitch -30 gives -15: light blue floors
		// it at -8, the other two at -10.
		val normalizedTilt = pitch / 2.0f

		applyLeafRotation(ivLightBlueLeaf, normalizedTilt, Range(-8.0f, 5.0f))

		applyLeafRotation(ivRedLeaf, normalizedTilt, Range(-10.0f, 5.0f))

		applyLeafRotation(ivDarkBlueLeaf, normalizedTilt, Range(-10.0f, 10.0f))

	}

	override fun getLayoutResId(): Int = layoutId

	override fun initViews(savedInstanceState: Bundle?) {
		// PIN_CODE starts at the PIN screen; every other flow, including the registration default,
		// starts at the login screen.
		if (authFlow == AuthFlow.PIN_CODE) {
			replaceFragment(PinCodeFragment(), false)
		} else {
			replaceFragment(LoginScreen(), false)
		}

		ivBg.fadeInFromAlpha(0f, 200L)

		setupPendingViews()
		setupPendingListeners()
	}

	private fun setupPendingViews() {
	}

	private fun setupPendingListeners() {
	}

	companion object {

		/**
		 * The enum goes in as a Serializable extra under "auth_flow", the key the authFlow getter
		 * reads.
		 */
		fun createIntent(
			context: Context,
			authFlow: AuthFlow
		): Intent = Intent(context, AuthActivity::class.java)
			.putExtra("auth_flow", authFlow)
	}
}
