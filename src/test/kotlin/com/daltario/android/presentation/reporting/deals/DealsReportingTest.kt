/*
 * Tests the month's deals list on the Reporting tab. Two top-ups create deals for a self-employed
 * user, and dealsList opens the list. The test checks the rows, the tab's total, the limits sheet
 * and the receipt a row opens, waiting with Jobs.until because each screen loads from
 * BackendServer.
 */
package com.daltario.android.presentation.reporting.deals

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.limits.RevenueLimitsFragment
import backend.BackendServer
import com.daltario.android.presentation.deal.DealWrapperActivity
import com.daltario.android.presentation.income_reg.Jobs
import com.daltario.android.presentation.main.MainActivity
import com.google.android.material.tabs.TabLayout
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The month's deals on the Reporting tab, the limits sheet and a deal's receipt. */
@RunWith(AppTestRunner::class)
class DealsReportingTest {
    @Test
    fun theMonthsDealsShowWithTheirTotalAndOpenTheirReceipts(): Unit = with(Jobs) {
        val phone = Session.signedUp()
        BackendServer.setSelfEmployed(phone, Jobs.INN)
        // 150005 kopecks for "Уборка" plus 50000 for "Ремонт" give the 200005 total shown below as
        // "2 000.05 ₽".
        BackendServer.topUp(phone, 150005, "Уборка")
        BackendServer.topUp(phone, 50000, "Ремонт")
        val main = selfEmployedMain(phone)
        val list = main.dealsList()
        until { list.childCount == 2 }
        // Maps each service name to its row index, so the test does not depend on the order of the
        // list.
        val rows = (0..1).associateBy { list.getChildAt(it).findViewById<TextView>(R.id.tvServiceName).text.toString() }
        assertEquals(setOf("Ремонт", "Уборка"), rows.keys)
        val row = list.getChildAt(rows.getValue("Уборка"))
        // Rubles and kopecks sit in separate views; together they read "+1 500,05 ₽".
        assertEquals("+1 500,05 ₽", row.findViewById<TextView>(R.id.tvAmount).text.toString() + row.findViewById<TextView>(R.id.tvKopecks).text)
        val tab = main.findViewById<View>(R.id.reportingContainer)
        assertEquals("2 000.05 ₽", tab.findViewById<TextView>(R.id.tvRevenueAmount).text.toString())

        tab.findViewById<View>(R.id.btnIncomeChart).performClick()
        // until { true } only gives the sheet time to open.
        until { true }
        val limits = main.shownFragment<RevenueLimitsFragment>()!!.requireView()
        assertEquals("2 000.05 ₽", limits.findViewById<TextView>(R.id.tvRevenuePerYear).text.toString())

        list.getChildAt(rows.getValue("Уборка")).performClick()
        until { true }
        val receipt = Session.next(main, DealWrapperActivity::class.java)
        assertEquals("Уборка", receipt.text(R.id.tvService))
        receipt.click(R.id.linkSeeAllDeals)
        // The see-all-deals link closes the receipt.
        assertTrue(receipt.isFinishing)
    }
}

/** The Reporting tab's list of deals ("Мои чеки"). */
internal fun MainActivity.dealsList(): RecyclerView = with(Jobs) {
    // Selects the Reporting tab and then its second inner tab, and waits until the list exists
    // before returning it.
    click(R.id.tabReporting)
    val tab = findViewById<View>(R.id.reportingContainer)
    tab.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
    until { tab.findViewById<RecyclerView>(R.id.recyclerView) != null }
    return tab.findViewById(R.id.recyclerView)
}
