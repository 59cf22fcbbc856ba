/*
 * Tops up a signed-up user's wallet before unlocking the main screen, then opens the history from
 * the main screen's button. The test checks the single operation row's title and amount, then
 * opens the row's detail sheet and checks the comment passed with the top-up. It ends by closing
 * the history and opening it again, expecting the same single row to appear.
 */
package app.history3

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.operation.OperationDetailFragment
import backend.BackendServer
import com.daltario.android.presentation.history.FizHistoryWrapperActivity
import com.daltario.android.presentation.main.laidOut
import com.daltario.android.presentation.main.waitFor
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The wallet header's history: the month's operations and an operation's detail sheet. */
@RunWith(AppTestRunner::class)
class HistoryFragmentTest {

    @Test
    fun theHistoryShowsTheMonthsOperationsAndTheirDetails() {
        val phone = Session.signedUp()
        // Amounts go in hundredths: 500_00 appears as "+500" on the row.
        BackendServer.topUp(phone, 500_00, "За уборку")
        val main = Session.unlockedMain()
        waitFor { main.laidOut().findViewById<View>(R.id.btnHistory) != null }
        // Empties the queue of activities the main screen has started so far, so the history
        // button's start is the next one taken.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.btnHistory).performClick()

        val history = Session.next(main, FizHistoryWrapperActivity::class.java)
        val operations = history.findViewById<RecyclerView>(R.id.rvOperations)
        // Waits for exactly one row: the single top-up.
        waitFor { history.laidOut().let { operations.childCount == 1 } }
        val row = operations.getChildAt(0)
        assertEquals("Пополнение по ссылке", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("+500", row.findViewById<TextView>(R.id.tvAmount).text.toString())

        row.performClick()
        Session.idle(500)
        // The sheet is the only child fragment of the history screen's only fragment; single()
        // throws if either manager holds more than one.
        val sheet = history.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as OperationDetailFragment
        assertEquals("Комментарий: За уборку", sheet.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())

        // Opened again, it starts from the stored operations, with no stored requests.
        history.finish()
        // The main screen's button is tapped again after the first history screen finishes, so the
        // check runs on a new screen.
        main.findViewById<View>(R.id.btnHistory).performClick()
        val again = Session.next(main, FizHistoryWrapperActivity::class.java)
        waitFor { again.laidOut().findViewById<RecyclerView>(R.id.rvOperations).childCount == 1 }
    }
}
