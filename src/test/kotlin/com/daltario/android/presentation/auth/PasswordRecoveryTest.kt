/*
 * Password recovery by SMS code. A client is registered on the backend with Session.PASSWORD. From
 * the login form the test takes tvBack to the recovery phone screen and enters the phone digits
 * and the sent SMS code. It then enters a new password and its confirmation, and checks the
 * recovery title on the success screen. Last, it logs in with the new password.
 */
package com.daltario.android.presentation.auth

import android.widget.TextView
import app.auth.verification.SmsCodeFragment
import app.auth7.LoginFragment
import app.auth8.AuthFragment as PasswordSetupFragment
import app.login.LoginScreen
import auth.confirmpassword.ConfirmPasswordFragment
import auth.recovery.PasswordRecoveryPhoneFragment
import auth.success2.AuthSuccessFragment
import backend.BackendServer
import com.daltario.android.presentation.auth.Screens.await
import com.daltario.android.presentation.auth.Screens.click
import com.daltario.android.presentation.auth.Screens.digits
import com.daltario.android.presentation.auth.Screens.enterSentCode
import com.daltario.android.presentation.auth.Screens.logIn
import com.daltario.android.presentation.auth.Screens.type
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A user who forgot the password sets a new one by SMS code and logs in with it. */
@RunWith(AppTestRunner::class)
class PasswordRecoveryTest {

    @Test
    fun aNewPasswordSetBySmsCodeLogsIn() {
        val phone = Session.newPhone()
        BackendServer.registerClient(phone, Session.PASSWORD)
        // The new password has a capital letter and more than eight characters, the rules the
        // sign-up test checks for.
        val newPassword = "Newpass456"
        val auth = Session.next(Session.launch(), AuthActivity::class.java)
        auth.await<LoginScreen>().click(R.id.btnLogin)
        // On this form, tvBack is the control that leads to password recovery.
        auth.await<LoginFragment>().click(R.id.tvBack)
        auth.await<PasswordRecoveryPhoneFragment>().apply {
            // digits drops the leading 7 because the masked field supplies the +7 itself.
            type(R.id.etPhoneNumber, digits(phone))
            click(R.id.btnContinue)
        }
        auth.await<SmsCodeFragment>().enterSentCode(phone)
        auth.await<PasswordSetupFragment>().apply {
            type(R.id.etPassword, newPassword)
            click(R.id.btnContinue)
        }
        auth.await<ConfirmPasswordFragment>().apply {
            type(R.id.INPUT_CONFIRM_PASSWORD, newPassword)
            click(R.id.BTN_NEXT)
        }
        val done = auth.await<AuthSuccessFragment>()
        val title = done.requireView().findViewById<TextView>(R.id.titleView).text.toString()
        // Sign-up also ends on AuthSuccessFragment; the recovery title is what tells this path
        // apart.
        assertEquals(auth.getString(R.string.auth_label_title_success_recovery_password), title)
        done.click(R.id.continueButton)

        // The server takes the new password: its SMS code follows.
        auth.logIn(phone, newPassword)
    }
}
