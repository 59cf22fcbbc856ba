/*
 * Tests a money request sent by e-mail from the individual's home screen, then finds it again in
 * the history. The form is filled and submitted with HomeSteps, and the request BackendServer
 * records is checked. The history's requests tab is then opened to see that the row's dialog names
 * e-mail as the way the request was sent.
 */
package com.daltario.android.presentation.request_money

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFizFragment
import app.home.HomeSteps
import app.home.HomeSteps.find
import app.home.HomeSteps.shows
import app.home.HomeSteps.tap
import app.home.HomeSteps.type
import app.home.HomeSteps.until
import app.requestmoney2.RequestMoneyFillingFragment
import app.requestmoney3.RequestMoneySentFragment
import backend.BackendServer
import com.daltario.android.presentation.history.FizHistoryWrapperActivity
import com.daltario.android.presentation.main.laidOut
import com.daltario.android.presentation.main.waitFor
import com.google.android.material.tabs.TabLayout
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import moneyrequest.MoneyRequestDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A money request by e-mail from the individual's home tile. */
@RunWith(AppTestRunner::class)
class RequestMoneyTest {

    @Test
    fun aRequestByEmailReachesTheServer() {
        val phone = Session.newPhone()
        val main = HomeSteps.main(phone)
        main.find<HomeFizFragment>().tap(R.id.requestMoneyItem)
        val screen = Session.next(main, RequestMoneyActivity::class.java)
        val form = screen.find<RequestMoneyFillingFragment>()
        form.type(R.id.etPurpose, "Dinner")
        form.type(R.id.etAmount, "700")
        form.tap(R.id.emailTabButton)
        form.type(R.id.etEmail, "friend@example.com")
        form.tap(R.id.submitButton)
        until { screen.shows<RequestMoneySentFragment>() }

        val request = BackendServer.state.payIts.values.single { it.clientId == BackendServer.state.byPhone(phone).id }
        // The 700 entered becomes 70000 kopecks.
        assertEquals(listOf("MONEY_REQUEST", 70000, "friend@example.com"), listOf(request.type, request.req.sum, request.req.email))

        // The history's requests tab tells how it was sent.
        screen.finish()
        // Drops the starts recorded on the main screen, so that Session.next finds the history
        // screen.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.btnHistory).performClick()
        val history = Session.next(main, FizHistoryWrapperActivity::class.java)
        history.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // laidOut measures and lays out the screen on each check, since the list creates its rows
        // only during layout.
        waitFor { history.laidOut().findViewById<RecyclerView>(R.id.rvRequests).childCount == 1 }
        history.findViewById<RecyclerView>(R.id.rvRequests).getChildAt(0).performClick()
        Session.idle(500)
        // The dialog is the only fragment nested in the history screen's only fragment.
        val dialog = history.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MoneyRequestDialog
        assertEquals("По e-mail", dialog.requireView().findViewById<TextView>(R.id.sendingType).text.toString())
    }
}
