/*
 * Tests the invoice form reached from the home screen's invoices tile. openForm fills in the
 * purpose and date and leaves the amount and the delivery method to each test. One test submits by
 * link, the form's default, then pays the invoice through BackendServer and sees the balance grow.
 * The other test checks when submit stays disabled.
 */
package com.daltario.android.presentation.invoice

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import app.home.HomeSteps
import app.home.HomeSteps.find
import app.home.HomeSteps.shows
import app.home.HomeSteps.tap
import app.home.HomeSteps.type
import app.home.HomeSteps.until
import app.home.HomeSteps.view
import app.home2.HomeFragment
import app.invoice2.InvoiceSentFragment
import app.ui.invoice.InvoiceFillingFragment
import backend.BackendServer
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** An invoice from the home tile, by link (the form's default), paid by the payer. */
@RunWith(AppTestRunner::class)
class InvoiceTest {

    private fun openForm(phone: String): InvoiceFillingFragment {
        val main = HomeSteps.main(phone)
        main.find<HomeFragment>().tap(R.id.invoices_button)
        val form = Session.next(main, InvoiceActivity::class.java).find<InvoiceFillingFragment>()
        form.type(R.id.etPurpose, "Logo design")
        // Accepts the date picker's preselected date; the idle that follows lets the form take it
        // in.
        form.tap(R.id.dateField)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        Session.idle(100)
        return form
    }

    @Test
    fun anInvoiceByLinkIsPaid() {
        val phone = Session.newPhone()
        val form = openForm(phone)
        form.type(R.id.etAmount, "1500")
        assertTrue(form.view<View>(R.id.submitButton).isEnabled)
        form.tap(R.id.submitButton)
        val screen = form.requireActivity()
        until { screen.shows<InvoiceSentFragment>() }
        // The sent screen names the link as the way the invoice went out.
        assertEquals(screen.getString(R.string.request_money_sending_type_link), screen.find<InvoiceSentFragment>().view<TextView>(R.id.sendingType).text)

        val client = BackendServer.state.byPhone(phone)
        val invoice = BackendServer.state.payIts.values.single { it.clientId == client.id }
        // The 1500 entered becomes a sum of 150000 kopecks, and an invoice sent by link carries no
        // e-mail.
        assertEquals("INVOICE" to 150000, invoice.type to invoice.req.sum)
        assertNull(invoice.req.email)
        // Paying the full 150000 puts that same amount on a balance that started empty.
        BackendServer.payPayIt(invoice.uuid, 150000, "payer")
        assertEquals(150000L, client.balance)
    }

    @Test
    fun anEmptyAmountOrABadEmailIsHeldBack() {
        val form = openForm(Session.newPhone())
        form.tap(R.id.emailTabButton)
        // An address without "@" keeps submit disabled even when an amount is entered.
        form.type(R.id.etEmail, "client.example.com")
        form.type(R.id.etAmount, "1500")
        assertFalse(form.view<View>(R.id.submitButton).isEnabled)
        form.type(R.id.etEmail, "client@example.com")
        form.type(R.id.etAmount, "")
        assertFalse(form.view<View>(R.id.submitButton).isEnabled)
        form.type(R.id.etAmount, "1500")
        assertTrue(form.view<View>(R.id.submitButton).isEnabled)
    }
}
