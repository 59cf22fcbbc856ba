package com.daltario.android.presentation.main

import android.app.Activity
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Lets the app's server calls answer: runs the main looper until [done] holds, for up to 5 s. */
internal fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        Session.idle(10)
    }
    assertTrue(done())
}

/** Measures and lays the screen out as a frame would, so pagers and lists show their pages. */
internal fun <T : Activity> T.laidOut(): T = apply {
    window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    window.decorView.layout(0, 0, 1080, 1920)
    Session.idle()
}

/** The main screen's Wallet and Reporting tabs, with what they load from the server. */
@RunWith(AppTestRunner::class)
class MainActivityTest {

    @Test
    fun theWalletAndReportingTabsSwitchAndShowTheServersData() {
        val phone = Session.signedUp()
        BackendServer.topUp(phone, 500_00)
        val main = Session.unlockedMain()
        waitFor { main.findViewById<TextView>(R.id.balanceIntegerText).text.toString() == "500" }
        waitFor { main.findViewById<View>(R.id.icNotificationsDot).visibility == View.VISIBLE }

        main.findViewById<View>(R.id.tabReporting).performClick()
        Session.idle()
        assertTrue(main.findViewById<View>(R.id.tabReporting).isSelected)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tab2).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tab1).visibility)

        main.findViewById<View>(R.id.tabWallet).performClick()
        Session.idle()
        assertTrue(main.findViewById<View>(R.id.tabWallet).isSelected)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tab1).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tab2).visibility)
    }
}
