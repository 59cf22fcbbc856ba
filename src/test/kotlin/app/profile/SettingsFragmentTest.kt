package app.profile

import android.app.Instrumentation
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Switch
import androidx.appcompat.app.AppCompatDelegate
import app.menu3.click
import app.menu3.client
import app.menu3.openMenu
import app.menu3.shown
import app.menu3.text
import app.menu3.view
import app.menu3.waitFor
import com.daltario.android.presentation.main.MainActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Push on and off and the dark theme, in the menu's settings. */
@RunWith(AppTestRunner::class)
class SettingsFragmentTest {

    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        val main = openMenu()
        main.shown<app.menu2.MenuFragment>().click(R.id.itemSettings)
        return main to main.shown()
    }

    @Test
    fun pushesAreSwitchedOnAndOff() {
        val phone = Session.signedUp()
        val (_, settings) = openSettings()
        assertNull(client(phone).pushToken)

        settings.click(R.id.switchPush)
        waitFor("the push token") { client(phone).pushToken != null }
        assertEquals(settings.getString(R.string.settings_label_enabled), settings.text(R.id.tvPushState))

        settings.click(R.id.switchPush)
        assertFalse(Session.preferences.pushEnabled)
        assertEquals(settings.getString(R.string.settings_label_disabled), settings.text(R.id.tvPushState))
    }

    /**
     * On a night-mode change AppCompat recreates every screen in its static list. Under the test host
     * that list still holds the screens earlier tests (and the finished splash and lock) left, as
     * Robolectric destroys none of them, and Robolectric can't recreate a screen while the frame
     * clock is paused (its recreate idles the looper inside: nested recreates, then a sync-barrier
     * error or an NPE in windowFocusChanged). So the test takes the screens off that list and
     * recreates the main screen itself, from its saved state, as Android would.
     */
    private fun forgetOpenScreens() =
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    @Test
    fun theDarkThemeIsSwitchedOnAndTheScreenComesBackDark() {
        Session.signedUp()
        val (main, settings) = openSettings()
        forgetOpenScreens()
        try {
            settings.click(R.id.switchTheme)
            assertTrue(Session.preferences.isDarkTheme)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertEquals(settings.getString(R.string.settings_label_theme_dark), settings.text(R.id.tvThemeState))

            val state = Bundle()
            Instrumentation().callActivityOnSaveInstanceState(main, state)
            val again = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup(state).get()
            Session.idle()
            assertEquals(Configuration.UI_MODE_NIGHT_YES, again.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            assertTrue((again.shown<SettingsFragment>().view(R.id.switchTheme) as Switch).isChecked)
        } finally {
            forgetOpenScreens()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
