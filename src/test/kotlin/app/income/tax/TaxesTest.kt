/*
 * Makes a client self-employed with one top-up, then opens the Reporting tab and reads each
 * month's tax text. The current quarter shows a tax of "30.00 ₽" and a rest of "9 990.00 ₽", with
 * no button to the next quarter. The previous quarter shows only zero taxes and does offer a next
 * button. Its tax details dialog also reads zero.
 */
package app.income.tax

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.daltario.android.presentation.income_reg.Jobs
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tax.TaxDetailsDialog

/** Taxes by quarter, the Reporting tab's first page. */
@RunWith(AppTestRunner::class)
class TaxesTest {
    @Test
    fun theCurrentQuartersTaxesShowWithNoWayIntoTheFuture(): Unit = with(Jobs) {
        val phone = Session.signedUp()
        BackendServer.setSelfEmployed(phone, Jobs.INN)
        // 100000, like every amount here, is the only income, so only the current quarter carries
        // a non-zero tax.
        BackendServer.topUp(phone, 100000, "Уборка")
        val main = selfEmployedMain(phone)
        main.click(R.id.tabReporting)
        val tab = main.findViewById<View>(R.id.reportingContainer)
        val months = tab.findViewById<ViewGroup>(R.id.monthsContainer)
        fun taxes() = (0 until months.childCount).map { months.getChildAt(it).findViewById<TextView>(R.id.taxText).text.toString() }
        // Waits until the months container has been filled with rows.
        until { taxes().isNotEmpty() }
        // The extra idling lets the bonus progress reach full opacity before it is checked.
        Session.idle(400)
        assertTrue(tab.findViewById<View>(R.id.progressBonus).run { isShown && alpha == 1f })

        assertTrue(taxes().contains("30.00 ₽"))
        assertEquals("9 990.00 ₽", tab.findViewById<TextView>(R.id.tvRest).text.toString())
        // On the current quarter, the control for moving forward is hidden.
        assertFalse(tab.findViewById<View>(R.id.btnNextQuarter).isShown)

        tab.findViewById<View>(R.id.btnPrevQuarter).performClick()
        until { true }
        // Every month of the previous quarter shows the same "0.00 ₽", so distinct leaves a single
        // entry.
        assertEquals(listOf("0.00 ₽"), taxes().distinct())
        assertTrue(tab.findViewById<View>(R.id.btnNextQuarter).isShown)

        tab.findViewById<View>(R.id.btnDetailsTaxes).performClick()
        until { true }
        val details = main.shownFragment<TaxDetailsDialog>()!!.requireView()
        assertEquals("0.00 ₽", details.findViewById<TextView>(R.id.tv_first).text.toString())
    }
}
