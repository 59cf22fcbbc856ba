/*
 * Sends a message to a signed-up client before unlocking the main screen. bell waits for the
 * unread dot, opens the bell, and waits for two titles: the sent one and "Добро пожаловать".
 * titles reads the laid-out rows, open taps a row by its title, and unread reads the server's
 * messages with no viewed mark. The tests check opening a message, going back, "read all", and the
 * unread filter. A further test collapses the app bar and expects the bell's circle to fade and
 * shrink.
 */
package app.mainscreen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.presentation.main.MainActivity
import com.daltario.android.presentation.main.laidOut
import com.daltario.android.presentation.main.waitFor
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** The bell on the main screen: the message list, its filters, an opened message, "read all". */
@RunWith(AppTestRunner::class)
class NotificationsFragmentTest {

    /**
     * Only rows currently laid out are read, so the list holds just what the screen shows.
     */
    private fun MainActivity.titles(): List<String> = laidOut().findViewById<RecyclerView>(R.id.notificationsList).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvNotificationTitle).text.toString() }
    }

    /**
     * Returns the activity, so clicks can be chained as in readingAMessageMarksOnlyThatOneRead.
     */
    private fun MainActivity.click(id: Int) = apply {
        findViewById<View>(id).performClick()
        Session.idle(500)
    }

    /** Opens the message titled [title] from the list. */
    private fun MainActivity.open(title: String) = apply {
        // The row index comes from titles(), so only a title on a laid-out row can be opened.
        findViewById<RecyclerView>(R.id.notificationsList).getChildAt(titles().indexOf(title)).performClick()
        Session.idle(500)
    }

    /** The titles of [phone]'s messages that the server holds as unread. */
    private fun unread(phone: String) = BackendServer.state.byPhone(phone).let { client ->
        BackendServer.state.messages.filter { it.clientId == client.id && it.viewed == null }.map { it.title }
    }

    private fun bell(phone: String): MainActivity {
        BackendServer.sendMessage(phone, "Акция", "Кэшбэк за оплату")
        val main = Session.unlockedMain()
        waitFor { main.findViewById<View>(R.id.icNotificationsDot).visibility == View.VISIBLE }
        main.click(R.id.settingsButton)
        waitFor { main.titles().toSet() == setOf("Акция", "Добро пожаловать") }
        return main
    }

    @Test
    fun messagesOpenFromTheBellAndBackReturnsToTheList() {
        val phone = Session.signedUp()
        val main = bell(phone)
        val titles = main.titles()
        // Both messages start unread, so the filter reads 2.
        assertEquals("Непрочитанные (2)", main.findViewById<TextView>(R.id.filterUnread).text.toString())

        main.open("Акция")
        assertEquals("Кэшбэк за оплату", main.findViewById<TextView>(R.id.messageText).text.toString())
        main.click(R.id.btnBack)
        // Going back restores the same titles in the same order.
        assertEquals(titles, main.titles())

        main.click(R.id.btnReadAll)
        waitFor { unread(phone).isEmpty() }
        main.click(R.id.btnBack)
        // A second back leaves the notifications, so their list is no longer in the view tree.
        assertNull(main.findViewById(R.id.notificationsList))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.settingsButton).visibility)
    }

    @Test
    fun theCircleFadesAndShrinksAsTheBarCollapses() {
        val main = bell(Session.signedUp())
        val circle = main.findViewById<View>(R.id.outline_frame)
        // Fully expanded, the circle is opaque at full scale.
        assertEquals(listOf(1f, 1f), listOf(circle.alpha, circle.scaleX))
        main.findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false, false)
        // Lays the screen out, so the collapsed offset reaches the circle.
        main.laidOut()
        // Fully collapsed, the circle is transparent and scaled to 0.3.
        assertEquals(listOf(0f, 0.3f), listOf(circle.alpha, circle.scaleX))
    }

    @Test
    fun readingAMessageMarksOnlyThatOneRead() {
        val phone = Session.signedUp()
        val main = bell(phone)
        main.open("Акция")
        // Opening one message leaves only the other unread on the server.
        waitFor { unread(phone) == listOf("Добро пожаловать") }
        main.click(R.id.btnBack).click(R.id.filterUnread)
        waitFor { main.titles() == listOf("Добро пожаловать") }
    }
}
