/*
 * Robolectric tests of the history screen that the main screen's history button opens. The first
 * gives the new client one top-up and checks three things: the operation's row, the detail sheet
 * that a click on the row opens, and the list again after the screen is reopened. The second
 * stores one request in the local Realm and makes the server's history path answer 503. It then
 * checks that the second tab can still be selected. Both tests wait for the button to be laid out
 * and drain earlier activity starts before clicking.
 */
package app.history3

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.operation.OperationDetailFragment
import backend.BackendServer
import backend.fmt
import com.daltario.android.model.db.MoneyRequestRealm
import com.daltario.android.model.repos.getUser
import com.daltario.android.presentation.history.FizHistoryWrapperActivity
import com.daltario.android.presentation.main.laidOut
import com.daltario.android.presentation.main.waitFor
import com.google.android.material.tabs.TabLayout
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The wallet header's history: the month's operations and an operation's detail sheet. */
@RunWith(AppTestRunner::class)
class HistoryFragmentTest {

    @Test
    fun theHistoryShowsTheMonthsOperationsAndTheirDetails() {
        val phone = Session.signedUp()
        // The amount is in kopecks, so 500_00 is 500 roubles, which the row shows as "+500". The
        // comment given here comes back in the detail sheet's message.
        BackendServer.topUp(phone, 500_00, "За уборку")
        val main = Session.unlockedMain()
        waitFor { main.laidOut().findViewById<View>(R.id.btnHistory) != null }
        // getNextStartedActivity pops one recorded start per call, so this loop empties the queue
        // and only the history activity started by the click remains.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.btnHistory).performClick()

        val history = Session.next(main, FizHistoryWrapperActivity::class.java)
        val operations = history.findViewById<RecyclerView>(R.id.rvOperations)
        // laidOut() runs inside the lambda so that every poll lays the screen out before the rows
        // are counted.
        waitFor { history.laidOut().let { operations.childCount == 1 } }
        val row = operations.getChildAt(0)
        assertEquals("Пополнение по ссылке", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("+500", row.findViewById<TextView>(R.id.tvAmount).text.toString())

        row.performClick()
        Session.idle(500)
        // The sheet sits in the child fragment manager of the activity's only fragment; single()
        // throws if either level holds zero or several fragments.
        val sheet = history.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as OperationDetailFragment
        assertEquals("Комментарий: За уборку", sheet.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())

        // Opened again, it starts from the stored operations, with no stored requests.
        history.finish()
        main.findViewById<View>(R.id.btnHistory).performClick()
        val again = Session.next(main, FizHistoryWrapperActivity::class.java)
        waitFor { again.laidOut().findViewById<RecyclerView>(R.id.rvOperations).childCount == 1 }
    }

    @Test
    fun theRequestsTabOpensWithOnlyLastMonthsRequestStoredAndTheServerDown() {
        Session.signedUp()
        val main = Session.unlockedMain()
        waitFor { main.laidOut().findViewById<View>(R.id.btnHistory) != null }
        while (shadowOf(main).nextStartedActivity != null) Unit
        // No operations; one request stored last month by a client registered the month before.
        fun monthsAgo(months: Int) = Calendar.getInstance().apply { add(Calendar.MONTH, -months) }
        // The client is registered two months back and the request is dated one month back, so the
        // request falls after registration.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { r ->
                getUser(r)!!.client!!.dateRegister = fmt(monthsAgo(2).timeInMillis)!!
                r.copyToRealmOrUpdate(MoneyRequestRealm().apply {
                    id = 1; dateAdd = monthsAgo(1).timeInMillis; type = MoneyRequestRealm.TYPE_MONEY_REQUEST; sum = 70000; uuid = "u1"
                })
            }
        }
        // While this is set, the server refuses every path containing "pay-it/history" with a 503;
        // the finally block clears it so later tests see a working server.
        BackendServer.unavailable = Regex("pay-it/history")
        try {
            main.findViewById<View>(R.id.btnHistory).performClick()
            val tabs = Session.next(main, FizHistoryWrapperActivity::class.java).findViewById<TabLayout>(R.id.tabLayout)
            tabs.getTabAt(1)!!.select()
            Session.idle(300)
            // After idling, the selection must still be on index 1 even though the server refused
            // the history request.
            assertEquals(1, tabs.selectedTabPosition)
        } finally {
            BackendServer.unavailable = null
        }
    }
}
