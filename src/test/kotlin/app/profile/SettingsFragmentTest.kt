package app.profile

import android.app.Instrumentation
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import app.menu3.click
import app.menu3.client
import app.menu3.openMenu
import app.menu3.shown
import app.menu3.text
import app.menu3.waitFor
import com.daltario.android.presentation.main.MainActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    fun pushesAreSwitchedOffAndOn() {
        val phone = Session.signedUp()
        val (_, settings) = openSettings()
        waitFor("the push token") { client(phone).pushToken != null }
        val first = client(phone).pushToken
        assertEquals(settings.getString(R.string.settings_label_enabled), settings.text(R.id.tvPushState))

        settings.click(R.id.switchPush)
        assertFalse(Session.preferences.pushEnabled)
        assertEquals(settings.getString(R.string.settings_label_disabled), settings.text(R.id.tvPushState))

        settings.click(R.id.switchPush)
        waitFor("a new push token") { client(phone).pushToken != first }
        assertTrue(Session.preferences.pushEnabled)
        assertEquals(settings.getString(R.string.settings_label_enabled), settings.text(R.id.tvPushState))
    }

    /**
     * The switch makes AppCompat recreate every screen in its static list, which the test host
     * can't do: the list still holds the screens that earlier tests and the finished splash and
     * lock left (Robolectric destroys none), Robolectric's recreate idles the looper inside (so each
     * recreate runs the next one nested), and AppCompat, seeing Robolectric, can't give a recreated
     * screen the night configuration, so it recreates it again. The test recreates the main screen
     * from its saved state itself (the menu comes back on its start page), then takes the screens off
     * that list before switching.
     */
    private fun forgetOpenScreens() =
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    @Test
    fun theRecreatedScreenKeepsTheMenuWhereTheDarkThemeIsSwitchedOn() {
        Session.signedUp()
        val (main, _) = openSettings()
        val state = Bundle()
        Instrumentation().callActivityOnSaveInstanceState(main, state)
        val again = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup(state).get()
        again.shown<app.menu2.MenuFragment>().click(R.id.itemSettings)
        val settings = again.shown<SettingsFragment>()

        forgetOpenScreens()
        try {
            settings.click(R.id.switchTheme)
            assertTrue(Session.preferences.isDarkTheme)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertEquals(settings.getString(R.string.settings_label_theme_dark), settings.text(R.id.tvThemeState))
        } finally {
            forgetOpenScreens()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
