/*
 * Opens the e-mail change screen by a fixed route: menu, settings, back to the profile, then the
 * profile's balance container. The first test sends a valid address and expects it on the server,
 * and on the profile after going back while the success mark still animates. The second test types
 * an address without a dot in its domain and expects the send button disabled and nothing stored.
 */
package app.login2

import account.settings.ProfileFragment
import android.widget.Button
import app.menu3.click
import app.menu3.client
import app.menu3.openMenu
import app.menu3.shown
import app.menu3.text
import app.menu3.type
import app.menu3.view
import app.menu3.waitFor
import com.daltario.android.presentation.main.MainActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** The e-mail on the profile (the menu's settings, then back to the profile), changed on its own screen. */
@RunWith(AppTestRunner::class)
class ChangeEmailFragmentTest {

    private fun openChangeEmail(): Pair<MainActivity, ChangeEmailFragment> {
        val main = openMenu()
        main.shown<app.menu2.MenuFragment>().click(R.id.itemSettings)
        main.shown<app.profile.SettingsFragment>().click(R.id.itemBack)
        main.shown<ProfileFragment>().click(R.id.balanceContainer)
        // shown takes its fragment type from the declared return type, ChangeEmailFragment.
        return main to main.shown()
    }

    @Test
    fun theNewEmailShowsOnTheProfile() {
        val phone = Session.signedUp()
        val (main, change) = openChangeEmail()
        // The phone inside the address makes it distinct for each signed-up client.
        val email = "ivan.$phone@example.ru"
        change.type(R.id.etEmail, email)
        change.click(R.id.sendButton)
        waitFor("the success mark") { change.view(R.id.successContainer).isShown }
        assertEquals(email, client(phone).email)

        main.onBackPressed() // while the success mark still animates
        // Two seconds let the animation end and the profile resume before its text is read.
        Session.idle(2000)
        assertEquals(email, main.shown<ProfileFragment>().text(R.id.emailText))
    }

    @Test
    fun aBadEmailIsHeldBack() {
        val phone = Session.signedUp()
        val (_, change) = openChangeEmail()
        change.type(R.id.etEmail, "ivan@mail")
        assertFalse((change.view(R.id.sendButton) as Button).isEnabled)
        // The click on the disabled button is kept, to show that it sends nothing.
        change.click(R.id.sendButton)
        Session.idle(500)
        // Sign-up leaves the client with no e-mail, so null means nothing was stored.
        assertNull(client(phone).email)
    }
}
