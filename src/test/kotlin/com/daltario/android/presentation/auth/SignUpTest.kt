package com.daltario.android.presentation.auth

import app.auth.phone.PhoneNumberFragment
import app.auth.verification.SmsCodeFragment
import app.auth8.AuthFragment as PasswordSetupFragment
import app.codeentry.PinCodeFragment
import app.login.LoginScreen
import app.main.RegistrationSuccessFragment
import auth.confirmpassword.ConfirmPasswordFragment
import auth.success2.AuthSuccessFragment
import com.daltario.android.presentation.auth.AuthScreens.await
import com.daltario.android.presentation.auth.AuthScreens.click
import com.daltario.android.presentation.auth.AuthScreens.digits
import com.daltario.android.presentation.auth.AuthScreens.enterSentCode
import com.daltario.android.presentation.auth.AuthScreens.logIn
import com.daltario.android.presentation.auth.AuthScreens.tapPin
import com.daltario.android.presentation.auth.AuthScreens.type
import com.daltario.android.presentation.main.MainActivity
import com.daltario.android.presentation.status_confirmation.TaltaLiaActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 2: a new user signs up from the launcher and lands on the registration-success page. */
@RunWith(AppTestRunner::class)
class SignUpTest {

    @Test
    fun aNewUserSignsUpLogsInSetsAPinAndReachesTheRegistrationSuccessPage() {
        val phone = Session.newPhone()
        val auth = Session.next(Session.launch(), AuthActivity::class.java)
        auth.await<LoginScreen>().click(R.id.btnRegistration)

        val phoneStep = auth.await<PhoneNumberFragment>()
        phoneStep.type(R.id.etPhoneNumber, digits(phone))
        phoneStep.click(R.id.rbAgreement)
        phoneStep.click(R.id.btnContinue)
        auth.await<SmsCodeFragment>().enterSentCode(phone)

        auth.await<PasswordSetupFragment>().apply {
            type(R.id.etPassword, Session.PASSWORD)
            click(R.id.btnContinue)
        }
        auth.await<ConfirmPasswordFragment>().apply {
            type(R.id.INPUT_CONFIRM_PASSWORD, Session.PASSWORD)
            click(R.id.BTN_NEXT)
        }
        auth.await<AuthSuccessFragment>().click(R.id.continueButton)

        auth.logIn(phone, Session.PASSWORD).enterSentCode(phone)
        auth.await<PinCodeFragment>().apply {
            tapPin(Session.PIN)
            tapPin(Session.PIN)
        }
        assertEquals(Session.PIN, Session.preferences.savedPinCode())

        val success = auth.await<RegistrationSuccessFragment>()
        success.click(R.id.btnPrimary)
        Session.next(auth, TaltaLiaActivity::class.java)
        Session.pauseFrames()
        success.click(R.id.btnSecondary)
        Session.next(auth, MainActivity::class.java)
        assertTrue(auth.isFinishing)
    }
}
