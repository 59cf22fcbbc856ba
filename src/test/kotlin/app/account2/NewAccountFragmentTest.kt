/*
 * Opens the menu's account item and checks the account type list for the first two rows' labels
 * and limits. It also checks that the second row leads through its info screen to
 * AuthProfileActivity, and that going on to the profile afterwards raises no RxJava error.
 */
package app.account2

import account.settings.ProfileFragment
import accounttype.AccountTypeInfoFragment
import android.widget.TextView
import app.menu3.click
import app.menu3.openMenu
import app.menu3.row
import app.menu3.shown
import app.menu3.waitFor
import com.daltario.android.presentation.auth_profile.AuthProfileActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import app.menu3.started

/** Account types and their limits, from the menu's account item. */
@RunWith(AppTestRunner::class)
class NewAccountFragmentTest {

    /**
     * Keeps only the digit characters of a TextView's text, so a limit shown with group separators
     * or a currency sign compares as a plain number, e.g. "15 000 ₽" gives "15000".
     */
    private fun android.view.View.digits(id: Int) = findViewById<TextView>(id).text.filter { it.isDigit() }.toString()

    @Test
    fun theTypesShowTheirLimitsAndTheNextOneLeadsToTheQuestionnaire() {
        Session.signedUp()
        val main = openMenu()
        main.shown<app.menu2.MenuFragment>().click(R.id.itemAccount)
        val types = main.shown<NewAccountFragment>()
        // A row's title only appears once the limits have come back from the server, so the
        // assertions below wait for it first.
        waitFor("the server's limits") { types.row(R.id.accountTypesList, 0).findViewById<TextView>(R.id.accountTitleText) != null }

        val current = types.row(R.id.accountTypesList, 0)
        assertEquals(main.getString(R.string.account_label_not_authorized), current.findViewById<TextView>(R.id.accountTitleText).text)
        assertEquals("15000", current.digits(R.id.walletCapacityText1))
        val next = types.row(R.id.accountTypesList, 1)
        assertEquals(main.getString(R.string.account_label_authorized), next.findViewById<TextView>(R.id.accountTitleText).text)
        assertEquals("60000", next.digits(R.id.walletCapacityText1))

        // Tapping the second type's expand button must show AccountTypeInfoFragment. Tapping row 1
        // of that screen's list must then start AuthProfileActivity.
        next.findViewById<TextView>(R.id.expandableButton).performClick()
        main.shown<AccountTypeInfoFragment>().row(R.id.recyclerView, 1).performClick()
        started(main, AuthProfileActivity::class.java)
    }

    @Test
    fun theProfileOpensOnceTheTypesHaveStoredTheLimits() {
        val errors = mutableListOf<Throwable>()
        // Collects errors that RxJava could not deliver to any subscriber; the list must still be
        // empty after the whole walk to the profile.
        RxJavaPlugins.setErrorHandler { errors += it }
        Session.signedUp()
        val main = openMenu()
        main.shown<app.menu2.MenuFragment>().click(R.id.itemAccount)
        waitFor("the server's limits") { main.shown<NewAccountFragment>().row(R.id.accountTypesList, 0).findViewById<TextView>(R.id.accountTitleText) != null }
        main.onBackPressed()
        main.shown<app.menu2.MenuFragment>().click(R.id.itemSettings)
        main.shown<app.profile.SettingsFragment>().click(R.id.itemBack)
        Session.idle(500)
        // The default handler is put back before the asserts, so a failing assertion does not
        // leave this test's handler installed for later tests.
        RxJavaPlugins.reset()
        assertTrue(main.shown<ProfileFragment>().isVisible)
        assertEquals(emptyList<Throwable>(), errors)
    }
}
