package app.deal

import android.content.Intent
import backend.BackendServer
import com.daltario.android.presentation.deal.DealWrapperActivity
import com.daltario.android.presentation.income_reg.IxmeNiaActivity
import com.daltario.android.presentation.income_reg.Jobs
import com.daltario.android.presentation.reporting.deals.dealsList
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** A receipt, opened from the Reporting tab's deals: share, repeat and cancel. */
@RunWith(AppTestRunner::class)
class ReceiptTest {
    private val phone = Session.signedUp()

    /**
     * The top-up of 150000 with its description is the single deal the list waits for; tapping its
     * row must start DealWrapperActivity.
     */
    private fun receipt(): DealWrapperActivity = with(Jobs) {
        BackendServer.setSelfEmployed(phone, Jobs.INN)
        BackendServer.topUp(phone, 150000, "Уборка")
        val main = selfEmployedMain(phone)
        val list = main.dealsList()
        until { list.childCount == 1 }
        list.getChildAt(0).performClick()
        return Session.next(main, DealWrapperActivity::class.java)
    }

    @Test
    fun aReceiptIsSharedRepeatedAndCanceledWithAReason(): Unit = with(Jobs) {
        val receipt = receipt()
        val deal = BackendServer.deals(phone).single()
        // Earlier starts are cleared, so nextStartedActivity below is the one the share button
        // causes.
        shadowOf(receipt.application).clearNextStartedActivities()
        receipt.click(R.id.btnSendDeal)
        val link = shadowOf(receipt.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The payer's browser opens the public link without the app's signature.
        val page = URL(link.dataString).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        assertTrue(String(page.inputStream.readBytes(), Charsets.ISO_8859_1).contains("Receipt ${deal.id}"))

        receipt.click(R.id.linkRepeatOperation)
        // Repeat must start IxmeNiaActivity, checked by the class name of the started intent's
        // component.
        assertEquals(IxmeNiaActivity::class.java.name, shadowOf(receipt.application).nextStartedActivity.component!!.className)

        receipt.click(R.id.btnDeleteDeal)
        receipt.click(R.id.revertReasonContainer)
        receipt.click(R.id.confirmButton)
        // Cancelling needs a chosen reason and a confirmation. The test waits until the backend
        // marks the deal cancelled, then expects the toast and a finishing receipt.
        until { BackendServer.deals(phone).single().canceled }
        assertEquals("Доход аннулирован", ShadowToast.getTextOfLatestToast())
        assertTrue(receipt.isFinishing)
    }

    @Test
    fun cancelingWithoutAReasonIsHeldBack(): Unit = with(Jobs) {
        val receipt = receipt()
        receipt.click(R.id.btnDeleteDeal)
        // With no reason chosen the confirm button stays disabled and the backend deal is not
        // cancelled.
        assertFalse(receipt.findViewById<android.view.View>(R.id.confirmButton).isEnabled)
        assertFalse(BackendServer.deals(phone).single().canceled)
    }
}
