/*
 * Sets a user's values through App's preferences and checks that none appears in plain form in the
 * default SharedPreferences. It reads them back through a new EncryptedPrefs, then checks the
 * values after resetAll on both the old and a new instance.
 */
package app.config

import android.preference.PreferenceManager
import com.daltario.android.App
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** App's preferences: stored encrypted, read back from storage, returned to the signed-out state at logout. */
@RunWith(AppTestRunner::class)
class EncryptedPrefsTest {

    @Test
    fun valuesAreStoredEncryptedReadBackFromStorageAndResetAtLogout() {
        val app = RuntimeEnvironment.getApplication() as App
        val prefs = app.preferences
        val headerUser = prefs.user
        prefs.phone = "79161234567"
        prefs.userId = 4242
        prefs.setLoggedIn(true)
        prefs.isPinEnabled = false
        prefs.savePinCode("2580")
        prefs.isDarkTheme = true

        val raw = PreferenceManager.getDefaultSharedPreferences(app).all.values.map { it.toString() }
        // headerUser is read before anything is written and must not show up raw either. The
        // "true" check covers the logged-in and dark theme flags.
        assertFalse(raw.any { "79161234567" in it || "4242" in it || "2580" in it || it == "true" || it == headerUser })

        val fresh = EncryptedPrefs(app)
        assertEquals("79161234567", fresh.phone)
        assertEquals(4242L, fresh.userId)
        assertTrue(fresh.isLoggedIn())
        assertFalse(fresh.isPinEnabled)
        assertEquals("2580", fresh.savedPinCode())

        prefs.resetAll()
        // After resetAll every value returns to its signed-out default, except isDarkTheme and
        // user, which keep what they held before.
        for (p in listOf(prefs, EncryptedPrefs(app))) {
            assertEquals("", p.phone)
            assertEquals(0L, p.userId)
            assertFalse(p.isLoggedIn())
            assertTrue(p.isPinEnabled)
            assertTrue(p.pushEnabled)
            assertEquals("", p.savedPinCode())
            assertTrue(p.isDarkTheme)
            assertEquals(headerUser, p.user)
        }
    }
}
