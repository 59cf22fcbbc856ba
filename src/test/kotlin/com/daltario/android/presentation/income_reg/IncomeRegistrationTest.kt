/*
 * Tests the register-income form opened from the main screen's button; Jobs holds the steps shared
 * with other income tests. Jobs.until runs the main looper in fixed rounds while BackendServer
 * answers, and click, type and the fragment lookups build on it. Each test opens the form as a
 * self-employed user, fills it, and checks both the screens shown and the deals BackendServer
 * records.
 */
package com.daltario.android.presentation.income_reg

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.progressdialog.ProgressDialogFragment
import backend.BackendServer
import com.daltario.android.presentation.deal.DealWrapperActivity
import com.daltario.android.presentation.main.MainActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** What the income tests share: a self-employed user on the main screen, and waiting for the server. */
internal object Jobs {
    /**
     * The INN the user is registered under as self-employed; other tests pass it to BackendServer
     * too.
     */
    const val INN = "500100732259"

    /** A signed-up user the tax office knows as self-employed, unlocked into the main screen. */
    fun selfEmployedMain(phone: String): MainActivity {
        BackendServer.setSelfEmployed(phone, INN)
        // Returns only once the register-income button is enabled, since click asserts that before
        // clicking.
        return Session.unlockedMain().also { main -> until { main.findViewById<View>(R.id.ixmeNiaButton)?.isEnabled == true } }
    }

    /** Lets the server's answers come back and the main looper run until [done] holds (at most ~3 s). */
    fun until(done: () -> Boolean) {
        // Each round sleeps 30 ms for server threads, then runs the main looper. done is checked
        // only from the seventh round on, so until { true } works as a pause of seven rounds,
        // about 210 ms of sleep.
        repeat(100) {
            Thread.sleep(30)
            Session.idle(20)
            if (it > 5 && done()) return
        }
        // After 100 rounds the test fails unless done holds by then.
        assertTrue("timed out", done())
    }

    /**
     * Fails on a disabled view instead of clicking it, then pauses with until { true } so the
     * click's effects can settle.
     */
    fun Activity.click(id: Int) = findViewById<View>(id).also { assertTrue(it.isEnabled) }.performClick().also { until { true } }
    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Returns false both when the view is missing and when it or a parent is hidden.
     */
    fun Activity.shown(id: Int) = findViewById<View>(id)?.isShown == true
    /**
     * Depth-first: each fragment comes before the fragments nested in it.
     */
    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
    /**
     * Returns the first added fragment of type T at any depth, or null if there is none.
     */
    inline fun <reified T : Fragment> FragmentActivity.shownFragment() = supportFragmentManager.all().firstOrNull { it is T && it.isAdded } as T?
    fun FragmentActivity.loading() = shownFragment<ProgressDialogFragment>() != null
}

/** Registering an income from the wallet's "register income" button. */
@RunWith(AppTestRunner::class)
class IncomeRegistrationTest {
    /**
     * JUnit makes a new instance for each test, so each test signs up its own phone.
     */
    private val phone = Session.signedUp()

    private fun openForm(): IxmeNiaActivity = with(Jobs) {
        val main = selfEmployedMain(phone)
        main.click(R.id.ixmeNiaButton)
        return Session.next(main, IxmeNiaActivity::class.java)
    }

    private fun IxmeNiaActivity.fill(service: String, amount: String) = with(Jobs) {
        type(R.id.etServiceName, service)
        type(R.id.etAmount, amount)
        // Opens the date picker and accepts its preselected date.
        click(R.id.etDate)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Session.idle()
    }

    @Test
    fun anIncomeReachesTheTaxOfficeAndItsReceiptOpens() = with(Jobs) {
        val form = openForm()
        form.fill("Уборка", "1500")
        form.click(R.id.submitButton)
        // After submit there is no progress dialog; instead a step with accept and decline buttons
        // appears.
        assertFalse(form.loading())
        // Declining returns to the form and sends nothing to the server.
        form.click(R.id.declineButton)
        assertTrue(form.shown(R.id.submitButton))
        assertTrue(BackendServer.deals(phone).isEmpty())

        form.click(R.id.submitButton)
        form.click(R.id.acceptButton)

        val deal = BackendServer.deals(phone).single()
        // The 1500 entered becomes 150000 kopecks on the server.
        assertEquals(150000L to "Уборка", deal.amount to deal.serviceName)
        val receipt = Session.next(form, DealWrapperActivity::class.java)
        assertEquals("Уборка", receipt.text(R.id.tvService))
        assertEquals("1 500.00", receipt.text(R.id.tvTotalAmount))
    }

    @Test
    fun aZeroAmountAndAWrongInnAreHeldBack() = with(Jobs) {
        val form = openForm()
        form.fill("Уборка", "0")
        assertFalse(form.findViewById<View>(R.id.submitButton).isEnabled)

        // Switches the agent spinner to its second entry; the steps below then fill in a company
        // name and an INN.
        form.findViewById<Spinner>(R.id.spinnerAgent).setSelection(1)
        Session.idle()
        form.type(R.id.etCompanyName, "ООО Ромашка")
        form.type(R.id.etAmount, "1500")
        // Replaces all four characters of "1500" in one edit, as typing over a selection does.
        form.findViewById<EditText>(R.id.etAmount).text.replace(0, 4, "2000.50") // a selected amount typed over
        assertEquals("2000.50", form.text(R.id.etAmount))
        // These two INNs differ only in their last digit, and only the second one enables submit.
        form.type(R.id.etInn, "7707083894")
        assertFalse(form.findViewById<View>(R.id.submitButton).isEnabled)
        form.type(R.id.etInn, "7707083893")
        assertTrue(form.findViewById<View>(R.id.submitButton).isEnabled)
        assertTrue(BackendServer.deals(phone).isEmpty())
    }

    @Test
    fun anIncomeTheServerRefusesShowsTheErrorStepAndRetryReturnsToTheForm() = with(Jobs) {
        val form = openForm()
        // This is set after the form is open, so the form opens normally and the server refuses
        // only the income itself.
        BackendServer.setSelfEmployed(phone, INN, registered = false)
        form.fill("Уборка", "1500")
        form.click(R.id.submitButton)
        form.click(R.id.acceptButton)

        assertTrue(form.shown(R.id.btnRetry))
        form.click(R.id.btnRetry)
        assertTrue(form.shown(R.id.submitButton))
        assertTrue(BackendServer.deals(phone).isEmpty())
    }
}
