/*
 * Signs a user up and gives the server passport data for them, then opens Settings from the menu
 * and taps itemHelp, which leads to PersonalDataFragment. The test polls only until the last name
 * has loaded, then reads the other fields at once, because they all arrive with the same server
 * answer.
 */
package app.userinfo

import app.menu3.click
import app.menu3.givePassport
import app.menu3.openMenu
import app.menu3.shown
import app.menu3.text
import app.menu3.waitFor
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The personal data that the server holds, from the menu's settings. */
@RunWith(AppTestRunner::class)
class PersonalDataFragmentTest {

    @Test
    fun thePassportDataIsShown() {
        val phone = Session.signedUp()
        givePassport(phone)
        val main = openMenu()
        main.shown<app.menu2.MenuFragment>().click(R.id.itemSettings)
        main.shown<app.profile.SettingsFragment>().click(R.id.itemHelp)

        val data = main.shown<PersonalDataFragment>()
        // The fields fill only after the server answers, so reading them straight away would see
        // empty text.
        waitFor("the data") { data.text(R.id.tvLastName) == "Сидоров" }
        assertEquals("Пётр", data.text(R.id.tvFirstName))
        assertEquals("4510", data.text(R.id.tvPassportSerie))
        assertEquals("12.03.1985", data.text(R.id.tvDateOfBirth))
    }
}
