/*
 * Takes a signed-in, unlocked user from the entrance screen through the menu, settings and profile
 * to the PIN change screen. There the same new PIN is entered twice, and the test checks that it
 * is saved and that the success panel shows.
 */
package app.codeconfirm

import android.view.View
import account.settings.ProfileFragment
import app.mainscreen2.EntranceFragment
import app.menu2.MenuFragment
import app.profile.SettingsFragment
import com.daltario.android.presentation.auth.Screens.click
import com.daltario.android.presentation.auth.Screens.enterCode
import com.daltario.android.presentation.auth.Screens.shown
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A signed-in user changes the PIN from the menu (Settings, profile, PIN row). */
@RunWith(AppTestRunner::class)
class PinChangeTest {

    @Test
    fun theNewPinIsEnteredTwiceAndKept() {
        Session.signedUp()
        val main = Session.unlockedMain()
        main.shown<EntranceFragment>().click(R.id.menuButton)
        main.shown<MenuFragment>().click(R.id.itemSettings)
        main.shown<SettingsFragment>().click(R.id.itemBack)
        main.shown<ProfileFragment>().click(R.id.detailsContainer)

        val change = main.shown<PinCodeChangeFragment>()
        // The first entry sets the new PIN and the second confirms it on the same pinCodeView.
        // Session.idle runs pending work between them, and the longer idle gives the save time
        // before the asserts.
        change.enterCode("1357", R.id.pinCodeView)
        Session.idle()
        change.enterCode("1357", R.id.pinCodeView)
        Session.idle(1000)
        assertEquals("1357", Session.preferences.savedPinCode())
        assertEquals(View.VISIBLE, change.requireView().findViewById<View>(R.id.successContainer).visibility)
    }
}
