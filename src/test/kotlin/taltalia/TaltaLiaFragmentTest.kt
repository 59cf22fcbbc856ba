package taltalia

import app.confirmstatus.TaltaLiaStartFragment
import app.partnership.inn.TaltaLiaFailedFragment
import backend.BackendServer
import io.jaldafen.android.presentation.mvp.conversation.ConversationActivity
import app.menu3.click
import app.menu3.client
import app.menu3.newInn
import app.menu3.openMenu
import app.menu3.started
import app.menu3.shown
import app.menu3.type
import app.menu3.view
import app.taltalia.TaltaLiaSuccessFragment
import com.daltario.android.presentation.main.MainActivity
import android.widget.TextView
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith

/** Status confirmation from the menu's profile item. */
@RunWith(AppTestRunner::class)
class TaltaLiaFragmentTest {

    /** Menu, profile item, start (back from the INN entry and start again), then [inn] sent for the check. */
    private fun checkFromTheProfileItem(inn: String): MainActivity {
        val main = openMenu()
        main.shown<app.menu2.MenuFragment>().click(R.id.itemProfile)
        main.shown<TaltaLiaStartFragment>().click(R.id.btnStart)
        main.shown<app.nortavik.TaltaLiaFragment>()
        // Back from the INN entry shows the start page again, within the status check.
        main.onBackPressed()
        main.shown<TaltaLiaStartFragment>().click(R.id.btnStart)
        val entry = main.shown<app.nortavik.TaltaLiaFragment>()
        entry.type(R.id.etInn, inn)
        entry.click(R.id.btnSendInn)
        return main
    }

    @Test
    fun theStatusIsConfirmedFromTheProfileItem() {
        val phone = Session.signedUp()
        val inn = newInn()
        val main = checkFromTheProfileItem(inn)

        main.shown<TaltaLiaSuccessFragment>()
        assertEquals("YES", client(phone).taxStatus)
        assertEquals(inn, client(phone).inn)
    }

    @Test
    fun aNotSelfEmployedInnOffersTheSupportChat() {
        Session.signedUp()
        val inn = newInn()
        BackendServer.markNotSelfEmployed(inn)
        val main = checkFromTheProfileItem(inn)

        main.shown<TaltaLiaFailedFragment>()
        // The failed check asks to confirm the status again, it doesn't say it is still checking.
        assertEquals("Подтвердите статус самозанятого", (main.shown<app.menu3.MenuFragment>().view(R.id.title) as TextView).text.toString())
        main.shown<TaltaLiaFailedFragment>().click(R.id.btnSupport)
        val chat = Session.open(ConversationActivity::class.java, started(main, ConversationActivity::class.java))
        assertNotNull(chat.findViewById(R.id.chatInput))
        // «Проверить ещё раз» leads back to the start page, to check again.
        chat.finish()
        main.shown<TaltaLiaFailedFragment>().click(R.id.btnCheckStatus)
        main.shown<TaltaLiaStartFragment>()
    }
}
