package app.profile

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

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

    @Test
    fun theDarkThemeIsSwitchedOn() {
        Session.signedUp()
        val (_, settings) = openSettings()
        var resumed: Activity? = null
        Session.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { resumed = activity }
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        try {
            settings.click(R.id.switchTheme)
            Session.idle(500)

            assertTrue(Session.preferences.isDarkTheme)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            val again = (resumed as AppCompatActivity).shown<SettingsFragment>()
            assertTrue((again.view(R.id.switchTheme) as Switch).isChecked)
            assertEquals(again.getString(R.string.settings_label_theme_dark), again.text(R.id.tvThemeState))
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
