package host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.common.md5
import app.config.EncryptedPrefs
import backend.BackendServer
import com.daltario.android.App
import com.daltario.android.presentation.main.MainActivity
import com.daltario.android.presentation.pin_code_lock.PinLockActivity
import com.daltario.android.presentation.splash.SplashActivity
import com.selfwork.android.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.concurrent.atomic.AtomicLong

/** What a job test shares: a user the server knows, the app's start, and the screens it opens. */
object Session {
    const val PASSWORD = "Qwerty123"
    const val PIN = "2580"
    private val phones = AtomicLong(79001000000 + (System.nanoTime() % 100000) * 1000)

    val app: App get() = RuntimeEnvironment.getApplication() as App
    val preferences: EncryptedPrefs get() = app.preferences

    /** A phone the server has never seen (79xxxxxxxxx). */
    fun newPhone(): String = phones.incrementAndGet().toString()

    /** A client registered on the server, with the prefs that its sign-up and PIN set-up leave. */
    fun signedUp(phone: String = newPhone()): String {
        val id = BackendServer.registerClient(phone, PASSWORD)
        preferences.setLoggedIn(true)
        preferences.userId = id
        preferences.phone = phone
        preferences.passwordHash = md5(PASSWORD)
        preferences.savePinCode(PIN)
        preferences.isPinEnabled = true
        return phone
    }

    /** Lets screens with endless animations (the notification pulse) idle. */
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    fun idle(ms: Long = 0) {
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The launcher's activity, started as Android does. */
    fun launch(): SplashActivity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get().also { idle() }
    }

    /** The next activity [from] started, built as Android would with its intent. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T = open(type, shadowOf(from).nextStartedActivity)

    fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        App.startTimeMillis = System.currentTimeMillis()
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    fun PinLockActivity.enter(pin: String) {
        val keys = listOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9)
        for (digit in pin) findViewById<View>(keys[digit - '0']).performClick()
        idle(200)
    }

    /** From the launcher through the PIN lock to the main screen, as a signed-up user. */
    fun unlockedMain(): MainActivity {
        pauseFrames()
        val splash = launch()
        val lockIntent = shadowOf(splash).nextStartedActivityForResult
        val lock = open(PinLockActivity::class.java, lockIntent.intent)
        lock.enter(PIN)
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
        shadowOf(splash).receiveResult(lockIntent.intent, Activity.RESULT_OK, null)
        idle()
        return next(splash, MainActivity::class.java)
    }
}
