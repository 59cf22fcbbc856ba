/*
 * Tests the PIN lock that the splash starts for a result, and that the main screen asks for again
 * after time away. Each test signs up, launches the app, opens the lock from the splash's request
 * and ends it by fingerprint or PIN. A passed lock finishes with RESULT_OK, which the test feeds
 * back to the splash; a fifth wrong PIN logs the user out on the server.
 */
package com.daltario.android.presentation.pin_code_lock

import android.app.Activity
import android.app.Instrumentation
import android.hardware.biometrics.BiometricManager
import backend.BackendServer
import com.daltario.android.App
import com.daltario.android.presentation.auth.AuthActivity
import com.daltario.android.presentation.auth.Screens.started
import com.daltario.android.presentation.auth.Screens.waitFor
import com.daltario.android.presentation.main.MainActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import host.Session.enter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

/** The PIN lock at the start and after time away, by fingerprint or PIN; wrong PINs lock the user out. */
@RunWith(AppTestRunner::class)
class PinLockTest {

    @Test
    fun theFingerprintUnlocksTheStartAndTimeAwayAsksForThePinAgain() {
        Session.signedUp()
        Session.preferences.setBiometricEnabled(true)
        // Both the saved preference and the system's biometric check must allow the fingerprint.
        Shadow.extract<ShadowBiometricManager>(Session.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        Session.pauseFrames()
        val splash = Session.launch()
        val lockRequest = shadowOf(splash).nextStartedActivityForResult
        val lock = Session.open(PinLockActivity::class.java, lockRequest.intent)
        // Completes the biometric prompt the lock opened as a success.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor { lock.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
        // Returns the lock's result to the splash, which then starts the main screen.
        shadowOf(splash).receiveResult(lockRequest.intent, Activity.RESULT_OK, null)
        Session.idle()
        val main = Session.next(splash, MainActivity::class.java)

        val instrumentation = Instrumentation() // away from the app and back, as Android pauses and resumes it
        instrumentation.callActivityOnPause(main)
        // Moves App.startTimeMillis 11 000 ms into the past between pause and resume; the test
        // expects this to be enough for the PIN to be asked for again.
        App.startTimeMillis -= 11_000
        instrumentation.callActivityOnResume(main)
        val relock = Session.next(main, PinLockActivity::class.java)
        relock.enter(Session.PIN)
        assertEquals(Activity.RESULT_OK, shadowOf(relock).resultCode)
    }

    @Test
    fun aDigitPastTheFourthIsIgnored() {
        Session.signedUp()
        val splash = Session.launch()
        val lock = Session.open(PinLockActivity::class.java, shadowOf(splash).nextStartedActivityForResult.intent)
        // A fifth digit typed after a correct PIN still unlocks.
        lock.enter(Session.PIN + "1")
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
    }

    @Test
    fun wrongPinsCountDownAndTheFifthLogsOutOnTheServer() {
        val phone = Session.signedUp()
        Session.preferences.pushEnabled = true // pushes on, as Settings leaves them
        val splash = Session.launch()
        val lock = Session.open(PinLockActivity::class.java, shadowOf(splash).nextStartedActivityForResult.intent)
        // The push token must reach the server first, so its removal below shows that the log-out
        // reached the server.
        waitFor { BackendServer.pushToken(phone) != null }
        lock.enter("1111")
        // One wrong PIN leaves 4 attempts; after four wrong PINs 1 attempt is left, and the fifth
        // logs out.
        assertEquals(lock.getString(R.string.format_wrong_pin_code_attempts_left, 4), ShadowToast.getTextOfLatestToast())
        repeat(3) { lock.enter("1111") }
        assertEquals(lock.getString(R.string.format_wrong_pin_code_attempts_left, 1), ShadowToast.getTextOfLatestToast())

        lock.enter("1111")
        started(lock, AuthActivity::class.java)
        assertNull(BackendServer.pushToken(phone))
        assertFalse(Session.preferences.isLoggedIn())
        // Lets any delayed work run, then drains all later starts to check that none opens
        // AuthActivity again.
        Session.idle(500)
        val laterStarts = generateSequence { shadowOf(lock).nextStartedActivity }.map { it.component!!.className }
        assertFalse(AuthActivity::class.java.name in laterStarts.toList()) // no second log-out
    }
}
