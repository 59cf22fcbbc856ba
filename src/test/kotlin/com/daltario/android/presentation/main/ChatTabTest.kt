/*
 * Tests the support chat on the main screen's Chat tab against ChatServer. openChat stores the
 * main screen in main and waits until AppContext holds a user id. The tests then compare what the
 * chat shows with what ChatServer records: one sends a text and gets an operator's reply by push,
 * the other attaches a file through the picker. closeChat needs main, so every test must call
 * openChat first.
 */
package com.daltario.android.presentation.main

import android.os.Environment
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import chat.api.AppContext
import chatserver.ChatServer
import com.daltario.android.cloud_messages.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import io.zaldara.imagepicker.control.bottom_sheet.picker_bottom_sheet.view.PickerBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The support chat of the main screen's Chat tab, against the chat server stand-in. */
@RunWith(AppTestRunner::class)
class ChatTabTest {

    /**
     * Set by openChat and read by closeChat after each test.
     */
    private lateinit var main: MainActivity

    /** Closes the chat as leaving the screen does, so its open conversation ends with the test. */
    @After
    fun closeChat() {
        // Removing the fragment ends its conversation before the next test; commitNow applies the
        // removal at once rather than on a later looper pass.
        main.supportFragmentManager.run { beginTransaction().remove(findFragmentById(R.id.chatContainer)!!).commitNow() }
    }

    /** Lets the main looper and the chat's network threads run until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // Runs up to 200 rounds of a 20 ms idle and a 25 ms sleep, about 9 s in all; done is
        // checked before each sleep.
        repeat(200) {
            Session.idle(20)
            if (done()) return
            Thread.sleep(25)
        }
        fail("the chat did not get there")
    }

    private fun openChat(): View {
        main = Session.unlockedMain()
        main.findViewById<View>(R.id.tabChat).performClick()
        waitFor { AppContext.getInstance().userId != null }
        // The chat's screen is the single child fragment of the fragment in chatContainer.
        return main.supportFragmentManager.findFragmentById(R.id.chatContainer)!!.childFragmentManager.fragments.single().requireView()
    }

    /**
     * Each child of chatMessages is expected to be a TextView; any other view fails the cast.
     */
    private fun View.shownTexts() = findViewById<LinearLayout>(R.id.chatMessages).children.map { (it as TextView).text.toString() }.toList()

    /**
     * Null while the user has no conversation, and also when there is more than one.
     */
    private fun conversation() = ChatServer.conversationsOf(AppContext.getInstance().userId).singleOrNull()

    @Test
    fun aMessageFromTheChatTabReachesSupportAndTheReplyShowsRead() {
        val phone = Session.signedUp()
        val chat = openChat()
        // Waits until the chat has passed the user's phone to the server as a property.
        waitFor { ChatServer.propsOf(AppContext.getInstance().userId)["phone"] == phone }

        chat.findViewById<EditText>(R.id.chatInput).setText("Не приходит чек")
        chat.findViewById<View>(R.id.chatSend).performClick()
        waitFor { chat.shownTexts() == listOf("Не приходит чек") }
        val id = conversation()!!
        assertEquals(listOf("Не приходит чек"), ChatServer.texts(id))

        val reply = ChatServer.operatorReply(id, "Чек отправлен на почту")
        // Pushes are turned on because the reply arrives by push.
        Session.preferences.pushEnabled = true
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(ChatServer.pushFor(reply)))
        // The reply must both appear on screen and be counted as read on the server.
        waitFor { chat.shownTexts().size == 2 && ChatServer.unreadOf(id) == 0 }
        assertEquals(listOf("Не приходит чек", "Чек отправлен на почту"), chat.shownTexts())
    }

    @Test
    fun aFilePickedInTheChatReachesSupport() {
        Session.signedUp()
        val chat = openChat()
        // Creates a text file for the picker to list; READ_MEDIA_IMAGES is granted so the picker
        // can read storage.
        File(Environment.getExternalStorageDirectory().apply { mkdirs() }, "receipt.txt").writeText("чек 42")
        shadowOf(Session.app).grantPermissions("android.permission.READ_MEDIA_IMAGES")

        chat.findViewById<View>(R.id.chatAttach).performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        val picker = Session.open(PickerBottomSheet::class.java, pick.intent)
        val files = picker.findViewById<RecyclerView>(R.id.rvFiles).apply {
            // The list is measured and laid out at 1080×1920, because a RecyclerView creates its
            // rows only during layout.
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        files.children.first { it.findViewById<TextView>(R.id.fileName)?.text == "receipt.txt" }.performClick()
        // Hands the picker's result back to the main screen, as Android does when the picker
        // finishes.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        waitFor { conversation()?.let { ChatServer.filesOf(it).isNotEmpty() } == true }
        // The uploaded bytes must read back as the file's text.
        assertEquals("чек 42", String(ChatServer.filesOf(conversation()!!).getValue("receipt.txt")))
        waitFor { chat.shownTexts() == listOf("receipt.txt") }
    }
}
