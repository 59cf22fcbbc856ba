/*
 * Tests where SplashActivity sends each kind of user when it is opened through the package's
 * launch intent. launch and open build the activities with Robolectric and run the main looper, so
 * each screen is fully started. The preferences set before launch choose the route: registration
 * for a new user, the PIN flow for a logged-in user without a PIN, and the PIN lock followed by
 * the main screen when a PIN is saved.
 */
package com.daltario.android.presentation.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.config.EncryptedPrefs
import com.daltario.android.App
import com.daltario.android.presentation.auth.AuthActivity
import com.daltario.android.presentation.auth.AuthFlow
import com.daltario.android.presentation.main.MainActivity
import com.daltario.android.presentation.pin_code_lock.PinLockActivity
import com.selfwork.android.R
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The three routes of the start, from SplashActivity as the manifest launches it. */
@RunWith(AppTestRunner::class)
class StartRoutesTest {

    /**
     * A getter, so it reads the App's preferences each time it is used.
     */
    private val preferences: EncryptedPrefs get() = (RuntimeEnvironment.getApplication() as App).preferences

    private fun launch(): SplashActivity {
        val launcher = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        // Runs the work the splash posted, so the screen it starts is already recorded.
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity

    /** The screen [intent] opens, started as Android would, showing its layout. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        // Fails first if the intent targets a different screen.
        assertEquals(type.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The screen must have content once it is set up.
        assertNotNull(activity.findViewById(android.R.id.content))
        return activity
    }

    @Test
    fun anUnregisteredUserGoesToRegistration() {
        // With nothing saved, the splash asks AuthActivity for registration.
        val intent = launch().next()
        assertEquals(AuthFlow.REGISTRATION, intent.getSerializableExtra("auth_flow"))
        open(AuthActivity::class.java, intent)
    }

    @Test
    fun aRegisteredUserWithoutPinGoesToThePinFlow() {
        preferences.setLoggedIn(true)
        val intent = launch().next()
        assertEquals(AuthFlow.PIN_CODE, intent.getSerializableExtra("auth_flow"))
        open(AuthActivity::class.java, intent)
    }

    @Test
    fun aRegisteredUserWithPinUnlocksIntoTheMainScreen() {
        preferences.setLoggedIn(true)
        preferences.savePinCode("2580")
        val splash = launch()
        val lockIntent = shadowOf(splash).nextStartedActivityForResult
        val lock = open(PinLockActivity::class.java, lockIntent.intent)
        // Presses 2, 5, 8 and 0, the PIN saved above.
        for (digit in listOf(R.id.btn2, R.id.btn5, R.id.btn8, R.id.btn0)) lock.findViewById<android.view.View>(digit).performClick()
        // Advances the main looper's clock by 200 ms, running tasks posted with delays up to that,
        // before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)

        // Returns the lock's OK to the splash, which then starts the main screen.
        shadowOf(splash).receiveResult(lockIntent.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        open(MainActivity::class.java, splash.next())
    }
}
