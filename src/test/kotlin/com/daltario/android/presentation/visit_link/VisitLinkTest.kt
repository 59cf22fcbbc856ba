/*
 * Takes a new phone from the home tile to the visit link screen and checks that the link's text
 * ends with the uid the backend holds for that phone. It then fills in the card form and sends the
 * payment. Once the backend shows a positive balance for the phone, it asserts the exact amount.
 */
package com.daltario.android.presentation.visit_link

import android.view.View
import android.widget.TextView
import app.home.HomeFizFragment
import app.home.HomeSteps
import app.home.HomeSteps.find
import app.home.HomeSteps.shows
import app.home.HomeSteps.tap
import app.home.HomeSteps.type
import app.home.HomeSteps.until
import app.home.HomeSteps.view
import app.payment.card.VisitLinkFragment2
import backend.BackendServer
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The visit link page from the individual's home tile, and paying it by card. */
@RunWith(AppTestRunner::class)
class VisitLinkTest {

    @Test
    fun theVisitLinkIsPaidByCard() {
        val phone = Session.newPhone()
        val main = HomeSteps.main(phone)
        main.find<HomeFizFragment>().tap(R.id.visitLinkItem)
        // Session.next builds the activity that main started last and asserts that it is a
        // VisitLinkWrapperActivity.
        val screen = Session.next(main, VisitLinkWrapperActivity::class.java)
        val uid = BackendServer.state.byPhone(phone).uid
        assertTrue(screen.find<chat.view.VisitLinkFragment2>().view<TextView>(R.id.visitLinkText).text.endsWith(uid))

        screen.findViewById<View>(R.id.buttonPayByCard).performClick()
        // The card fragment appears only after the click is handled, so until polls for it.
        until { screen.shows<VisitLinkFragment2>() }
        val card = screen.find<VisitLinkFragment2>()
        card.type(R.id.etCardNumber, "4111111111111111")
        card.type(R.id.etMonth, "12")
        card.type(R.id.etYear, "30")
        card.type(R.id.etCVV, "123")
        card.type(R.id.etAmount, "500")
        card.tap(R.id.buttonSendMoneyToCard)
        // The payment arrives asynchronously, so the test waits for any positive balance before it
        // asserts the exact one.
        until { BackendServer.state.byPhone(phone).balance > 0 }
        assertEquals(49000L, BackendServer.state.byPhone(phone).balance)
    }
}
