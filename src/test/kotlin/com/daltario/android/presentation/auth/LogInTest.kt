/*
 * Log-in again after a forgotten PIN. With a signed-up user, the launch opens the PIN lock, and
 * "forgot PIN" starts AuthActivity with the user logged out. The test logs in with the server's
 * SMS code and accepts the new offer. It then enters PIN 1357 twice, and checks that main starts
 * and that this PIN is saved.
 */
package com.daltario.android.presentation.auth

import android.view.View
import app.codeentry.PinCodeFragment
import app.login.LoginScreen
import app.offer.NewOfferFragment
import com.daltario.android.presentation.auth.Screens.await
import com.daltario.android.presentation.auth.Screens.click
import com.daltario.android.presentation.auth.Screens.enterSentCode
import com.daltario.android.presentation.auth.Screens.logIn
import com.daltario.android.presentation.auth.Screens.started
import com.daltario.android.presentation.auth.Screens.tapPin
import com.daltario.android.presentation.main.MainActivity
import com.daltario.android.presentation.pin_code_lock.PinLockActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Log-in from the PIN lock's "forgot PIN", through the new offer, to a new PIN and the main screen. */
@RunWith(AppTestRunner::class)
class LogInTest {

    @Test
    fun forgotPinLogsInAgainAcceptsTheNewOfferAndSetsANewPin() {
        val phone = Session.signedUp()
        val splash = Session.launch()
        // The splash starts the lock for a result, and the test opens the lock from that same
        // intent.
        val lock = Session.open(PinLockActivity::class.java, shadowOf(splash).nextStartedActivityForResult.intent)
        lock.findViewById<View>(R.id.btnForgotPin).performClick()
        val auth = started(lock, AuthActivity::class.java)
        // Tapping "forgot PIN" has already cleared the login from the preferences.
        assertFalse(Session.preferences.isLoggedIn())
        auth.await<LoginScreen>().click(R.id.btnLogin)
        auth.logIn(phone, Session.PASSWORD).enterSentCode(phone)
        auth.await<NewOfferFragment>().click(R.id.submitButton)
        auth.await<PinCodeFragment>().apply {
            // The PIN is typed once and then again to confirm it; tapPin idles 250 ms after each
            // entry so the keypad's check completes.
            tapPin("1357")
            tapPin("1357")
        }
        Session.pauseFrames()
        started(auth, MainActivity::class.java)
        // The confirmed PIN is the one stored.
        assertEquals("1357", Session.preferences.savedPinCode())
    }
}
