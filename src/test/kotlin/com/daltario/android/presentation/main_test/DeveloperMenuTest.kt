/*
 * Checks that the app has a second launcher entry for MainActivityTEST besides the one that opens
 * SplashActivity. It also checks that the menu this entry opens leads to SZHistoryWrapperActivity
 * through its load button.
 */
package com.daltario.android.presentation.main_test

import android.content.Intent
import android.view.View
import com.daltario.android.presentation.history.SZHistoryWrapperActivity
import com.daltario.android.presentation.splash.SplashActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The developer menu, from its own launcher entry beside the app's. */
@RunWith(AppTestRunner::class)
class DeveloperMenuTest {

    @Test
    fun theLauncherOpensTheDeveloperMenuAndItsLoadButtonOpensTheHistory() {
        Session.signedUp()
        val packageManager = Session.app.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Session.app.packageName)
        // single fails unless exactly one launcher entry names MainActivityTEST.
        val entry = packageManager.queryIntentActivities(launcher, 0).single { it.activityInfo.name == MainActivityTEST::class.java.name }
        // The package's own launch intent still goes to the splash.
        assertEquals(SplashActivity::class.java.name, packageManager.getLaunchIntentForPackage(Session.app.packageName)!!.component!!.className)
        val menu = Session.open(MainActivityTEST::class.java, Intent(launcher).setClassName(Session.app, entry.activityInfo.name))

        menu.findViewById<View>(R.id.tvLoad).performClick()

        // The click on load must start the history screen.
        Session.next(menu, SZHistoryWrapperActivity::class.java)
    }
}
