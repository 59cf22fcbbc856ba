package com.daltario.android

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import host.AppTestRunner
import host.Session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.util.ReflectionHelpers

/** The dark theme chosen in Settings shows from the app's start. */
@RunWith(AppTestRunner::class)
class DarkThemeTest {

    /**
     * AppCompat's list of live screens outlives a test in one JVM; a night-mode change would recreate the
     * screens of other tests, so this test starts and ends with none listed.
     */
    @Before
    @After
    fun forgetScreensOfOtherTests() {
        ReflectionHelpers.getStaticField<MutableCollection<*>>(AppCompatDelegate::class.java, "sActivityDelegates").clear()
    }

    @Test
    fun theDarkThemeSavedInSettingsIsAppliedAtTheStart() {
        Session.signedUp()
        Session.preferences.isDarkTheme = true // as the Settings switch saves it
        Session.app.onCreate() // the app's next start
        val main = Session.unlockedMain()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }
}
