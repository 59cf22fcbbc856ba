/*
 * Sign-up from the launcher. toSmsCode takes a new phone through registration's phone screen to
 * the SMS code step and returns the activity together with that fragment. The main test follows
 * the code, password, confirmation and success screens. It then logs in, sets a PIN twice and
 * leaves the registration success page through both of its buttons. The other two tests check
 * refusals. A wrong code typed twice shows two toasts with the attempts counting down and keeps
 * the same code screen. A weak or mismatched password is refused without leaving the screen.
 */
package com.daltario.android.presentation.auth

import android.widget.Button
import app.auth.phone.PhoneNumberFragment
import app.auth.verification.SmsCodeFragment
import app.auth8.AuthFragment as PasswordSetupFragment
import app.codeentry.PinCodeFragment
import app.login.LoginScreen
import app.main.RegistrationSuccessFragment
import auth.confirmpassword.ConfirmPasswordFragment
import auth.success2.AuthSuccessFragment
import backend.BackendServer
import com.daltario.android.presentation.auth.Screens.await
import com.daltario.android.presentation.auth.Screens.click
import com.daltario.android.presentation.auth.Screens.digits
import com.daltario.android.presentation.auth.Screens.enterCode
import com.daltario.android.presentation.auth.Screens.enterSentCode
import com.daltario.android.presentation.auth.Screens.logIn
import com.daltario.android.presentation.auth.Screens.tapPin
import com.daltario.android.presentation.auth.Screens.type
import com.daltario.android.presentation.auth.Screens.waitFor
import com.daltario.android.presentation.main.MainActivity
import com.daltario.android.presentation.status_confirmation.TaltaLiaActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** A new user signs up from the launcher and lands on the registration-success page. */
@RunWith(AppTestRunner::class)
class SignUpTest {

    /** From the launcher to the SMS code the server sent for signing up [phone]. */
    private fun toSmsCode(phone: String): Pair<AuthActivity, SmsCodeFragment> {
        val auth = Session.next(Session.launch(), AuthActivity::class.java)
        auth.await<LoginScreen>().click(R.id.btnRegistration)
        auth.await<PhoneNumberFragment>().apply {
            type(R.id.etPhoneNumber, digits(phone))
            // Ticks the agreement before continuing.
            click(R.id.rbAgreement)
            click(R.id.btnContinue)
        }
        // await infers SmsCodeFragment from the declared return type.
        return auth to auth.await()
    }

    @Test
    fun aNewUserSignsUpLogsInSetsAPinAndReachesTheRegistrationSuccessPage() {
        val phone = Session.newPhone()
        val (auth, codeStep) = toSmsCode(phone)
        codeStep.enterSentCode(phone)
        auth.await<PasswordSetupFragment>().apply {
            type(R.id.etPassword, Session.PASSWORD)
            click(R.id.btnContinue)
        }
        auth.await<ConfirmPasswordFragment>().apply {
            type(R.id.INPUT_CONFIRM_PASSWORD, Session.PASSWORD)
            click(R.id.BTN_NEXT)
        }
        auth.await<AuthSuccessFragment>().click(R.id.continueButton)

        // After signing up, the user logs in with the same password, and a second SMS code
        // confirms the log-in.
        auth.logIn(phone, Session.PASSWORD).enterSentCode(phone)
        auth.await<PinCodeFragment>().apply {
            tapPin(Session.PIN)
            tapPin(Session.PIN)
        }
        // The PIN typed twice must be the one saved in the preferences.
        assertEquals(Session.PIN, Session.preferences.savedPinCode())

        val success = auth.await<RegistrationSuccessFragment>()
        success.click(R.id.btnPrimary)
        // btnPrimary starts TaltaLiaActivity; Session.next takes that started activity so that the
        // next check sees only what btnSecondary starts.
        Session.next(auth, TaltaLiaActivity::class.java)
        Session.pauseFrames()
        success.click(R.id.btnSecondary)
        Session.next(auth, MainActivity::class.java)
        // Leaving for main finishes the auth activity.
        assertTrue(auth.isFinishing)
    }

    @Test
    fun aWrongSmsCodeIsRefusedEvenWhenRetypedBeforeTheAnswer() {
        val phone = Session.newPhone()
        val (auth, codeStep) = toSmsCode(phone)
        val code = BackendServer.lastSmsCode(phone)!!
        // Adding one and wrapping at 10000, padded to four digits, always gives a different code:
        // "1234" becomes "1235" and "9999" becomes "0000".
        val wrong = ((code.toInt() + 1) % 10000).toString().padStart(4, '0')
        codeStep.enterCode(wrong)
        codeStep.enterCode(wrong) // the loading dialog is asked for again before the first answer
        // Both tries must be answered separately, so two toasts appear with the remaining attempts
        // going from 2 to 1.
        waitFor { ShadowToast.shownToastCount() == 2 }
        assertTrue(ShadowToast.showedToast("Неверный код, осталось попыток: 2"))
        assertTrue(ShadowToast.showedToast("Неверный код, осталось попыток: 1"))
        // The same fragment instance is still shown, so a wrong code never moves the flow on.
        assertTrue(auth.await<SmsCodeFragment>() === codeStep)

        // The right code still works after two wrong ones.
        codeStep.enterCode(code)
        auth.await<PasswordSetupFragment>()
    }

    @Test
    fun thePasswordNeedsACapitalEightCharactersAndAMatchingConfirmation() {
        val phone = Session.newPhone()
        val (auth, codeStep) = toSmsCode(phone)
        codeStep.enterSentCode(phone)
        val setup = auth.await<PasswordSetupFragment>()
        val next = setup.requireView().findViewById<Button>(R.id.btnContinue)
        // No capital letter, so the continue button stays disabled.
        setup.type(R.id.etPassword, "qwerty123")
        assertFalse(next.isEnabled)
        // Only six characters, fewer than eight, so the button stays disabled.
        setup.type(R.id.etPassword, "Qwe123")
        assertFalse(next.isEnabled)
        setup.type(R.id.etPassword, Session.PASSWORD)
        // Session.PASSWORD meets the rules, so this click moves on to the confirmation.
        next.performClick()

        val confirm = auth.await<ConfirmPasswordFragment>()
        // The confirmation has an extra "4", so it does not match the password.
        confirm.type(R.id.INPUT_CONFIRM_PASSWORD, Session.PASSWORD + "4")
        confirm.click(R.id.BTN_NEXT)
        // Idles so the mismatch toast is posted before it is read.
        Session.idle()
        assertEquals(auth.getString(R.string.msg_entered_password_not_match_with_confirmation), ShadowToast.getTextOfLatestToast())
        // The refusal keeps the same confirmation screen instance.
        assertTrue(auth.await<ConfirmPasswordFragment>() === confirm)

        confirm.type(R.id.INPUT_CONFIRM_PASSWORD, Session.PASSWORD)
        confirm.click(R.id.BTN_NEXT)
        auth.await<AuthSuccessFragment>()
    }
}
