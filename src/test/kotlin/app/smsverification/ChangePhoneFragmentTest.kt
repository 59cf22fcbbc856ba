/*
 * Changes the signed-in user's phone from the settings' about item. The test types the new number,
 * reads the SMS code the backend recorded for it and types the code in. It then waits until the
 * preferences hold the new phone and checks that the backend client keeps its id.
 */
package app.smsverification

import android.view.ViewGroup
import app.menu3.click
import app.menu3.client
import app.menu3.openMenu
import app.menu3.shown
import app.menu3.type
import app.menu3.typeCode
import app.menu3.view
import app.menu3.waitFor
import backend.BackendServer
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The phone number changed by an SMS code, from the menu's settings. */
@RunWith(AppTestRunner::class)
class ChangePhoneFragmentTest {

    @Test
    fun theNewPhoneIsConfirmedBySmsCode() {
        val phone = Session.signedUp()
        // Kept so the final check can show the account moved rather than a new client being
        // created.
        val id = client(phone).id
        val main = openMenu()
        main.shown<app.menu2.MenuFragment>().click(R.id.itemSettings)
        main.shown<app.profile.SettingsFragment>().click(R.id.itemAbout)
        val change = main.shown<ChangePhoneFragment>()
        val newPhone = Session.newPhone()
        // For "79161234567" this types "+7 (916) 123-45-67"; the slicing expects an 11-digit
        // number.
        change.type(R.id.etPhone, "+7 (${newPhone.substring(1, 4)}) ${newPhone.substring(4, 7)}-${newPhone.substring(7, 9)}-${newPhone.substring(9)}")
        change.click(R.id.btnNext)
        waitFor("the SMS code") { BackendServer.lastSmsCode(newPhone) != null }

        (change.view(R.id.smsCodeView) as ViewGroup).typeCode(BackendServer.lastSmsCode(newPhone)!!)
        waitFor("the change") { Session.preferences.phone == newPhone }
        // The same id under the new phone.
        assertEquals(id, client(newPhone).id)
    }
}
