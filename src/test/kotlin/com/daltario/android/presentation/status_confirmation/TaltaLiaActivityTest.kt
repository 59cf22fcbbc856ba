/*
 * Drives the status-confirmation screen as a client that the backend already knows. open() signs
 * up a fresh phone, stores it in phone, and opens TaltaLiaActivity, so every test must call it
 * first. enterInn types into the INN field and idles the main looper so the screen reacts before
 * anything is asserted. The tests then check the confirm button's state, or click it and wait for
 * the success or failed page. On that page they compare the INN shown and the taxStatus the server
 * keeps for that phone.
 */
package com.daltario.android.presentation.status_confirmation

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.menu3.client
import app.menu3.newInn
import app.menu3.waitFor
import backend.BackendServer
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
import app.menu3.started

/**
 * Status confirmation after sign-up, from the screen that the registration-success page's
 * "confirm status" button opens (AuthActivity.onSkip starts TaltaLiaActivity).
 */
@RunWith(AppTestRunner::class)
class TaltaLiaActivityTest {

    private lateinit var phone: String

    private fun open(): TaltaLiaActivity {
        // Frames are paused before the screen opens so that Session.idle can finish while endless
        // animations run.
        Session.pauseFrames()
        phone = Session.signedUp()
        return Session.open(TaltaLiaActivity::class.java, Intent(Session.app, TaltaLiaActivity::class.java))
    }

    private fun TaltaLiaActivity.enterInn(inn: String) {
        findViewById<EditText>(R.id.etInn).setText(inn)
        Session.idle()
    }

    /**
     * Only the digits are kept, so a formatted INN on screen compares equal to the raw string from
     * newInn.
     */
    private fun TaltaLiaActivity.digits(id: Int) = findViewById<TextView>(id).text.filter { it.isDigit() }.toString()

    @Test
    fun aConfirmedInnLeadsThroughTheCheckToTheMainScreen() {
        val activity = open()
        val inn = newInn()
        activity.enterInn(inn)
        activity.findViewById<Button>(R.id.btnConfirm).performClick()
        waitFor("the success page") { activity.findViewById<View>(R.id.text_inn) != null }

        assertEquals(inn, activity.digits(R.id.text_inn))
        assertEquals("YES", client(phone).taxStatus)
        activity.findViewById<Button>(R.id.btnContinue).performClick()
        started(activity, MainActivity::class.java)
    }

    @Test
    fun anInnWithAWrongCheckDigitIsHeldBack() {
        val activity = open()
        val inn = newInn()
        // Adds one to the last digit, modulo 10, so the check digit always differs: an INN ending
        // in 7 ends in 8, and one ending in 9 ends in 0.
        activity.enterInn(inn.dropLast(1) + (inn.last() - '0' + 1) % 10)
        assertFalse(activity.findViewById<Button>(R.id.btnConfirm).isEnabled)
        activity.enterInn(inn)
        assertTrue(activity.findViewById<Button>(R.id.btnConfirm).isEnabled)
    }

    @Test
    fun aNotSelfEmployedInnShowsTheFailedPageWhichLeadsBackToTheEntry() {
        val activity = open()
        val inn = newInn()
        // The server is told before the INN is sent, so the check answers with the failed page and
        // a tax status of NO.
        BackendServer.markNotSelfEmployed(inn)
        activity.enterInn(inn)
        activity.findViewById<Button>(R.id.btnConfirm).performClick()
        waitFor("the failed page") { activity.findViewById<View>(R.id.tvInn) != null }

        assertEquals(inn, activity.digits(R.id.tvInn))
        assertEquals("NO", client(phone).taxStatus)
        activity.findViewById<View>(R.id.tvInn).performClick()
        // The failed page's INN view is gone once the entry form is back, so its absence marks the
        // return.
        waitFor("the INN entry") { activity.findViewById<View>(R.id.tvInn) == null }
        assertTrue(activity.findViewById<View>(R.id.btnConfirm).isShown)
    }
}
