/*
 * Covers a connected partner's payouts tab. payoutsTab seeds two payouts on the backend, builds a
 * Partner, opens its card and waits until both rows are listed. Each test starts from that state.
 * One test switches to the month period and opens a payout's detail screen. The other picks a date
 * range in a separate activity and passes its result back by hand. settle returns silently after 5
 * s, so if the app never reaches the awaited state, the assertion that follows is what fails.
 */
package app.partner.payments

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.partnership4.Partner
import app.partnership4.SHOWN_PAN
import app.partnership4.row
import app.partnership4.settle
import backend.BackendServer
import com.daltario.android.presentation.partnership.partner.PartnerActivity
import com.daltario.android.presentation.partnership.partner.payment.PaymentActivity
import com.daltario.android.presentation.partnership.partner.select_date_range.SelectDateRangeActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(AppTestRunner::class)
class PartnerPaymentsTest {

    /** A connected partner's card with two payouts, opened on its payouts tab. */
    private fun payoutsTab(): PartnerActivity {
        val p = Partner()
        // Seeded before Partner() signs in the user, so the first load of the tab already contains
        // both payouts.
        BackendServer.addPartnerPayout(p.phone, p.id, 150000, "Доставка")
        BackendServer.addPartnerPayout(p.phone, p.id, 70000, "Сборка")
        p.partners.row(0).performClick()
        val partner = Session.next(p.main, PartnerActivity::class.java)
        // The card field shows the masked SHOWN_PAN, not the full PAN.
        assertEquals(SHOWN_PAN, partner.findViewById<EditText>(R.id.tvCardNumber).text.toString())
        partner.findViewById<View>(R.id.btnPayments).performClick()
        // Two rows, one per payout seeded above.
        settle { partner.payouts().adapter?.itemCount == 2 }
        return partner
    }

    private fun PartnerActivity.payouts() = findViewById<RecyclerView>(R.id.rvPayments)

    @Test
    fun aPartnersCardShowsItsNumberAndEachPayoutOnce() {
        val partner = payoutsTab()
        // After switching to the month period the count is still 2, so reloading does not
        // duplicate rows.
        partner.findViewById<View>(R.id.periodMonth).performClick()
        settle { partner.findViewById<View>(R.id.progress).visibility != View.VISIBLE }
        assertEquals(2, partner.payouts().adapter!!.itemCount)
        // Row 1 is the second payout.
        val row = partner.payouts().row(1)
        row.performClick()
        val payment = Session.next(partner, PaymentActivity::class.java)
        settle { payment.findViewById<TextView>(R.id.text_service_name).text.isNotEmpty() }
        // The detail screen's service name must match the one on the row that was clicked.
        assertEquals(row.findViewById<TextView>(R.id.tvServiceName).text, payment.findViewById<TextView>(R.id.text_service_name).text.toString())
    }

    @Test
    fun aDateRangeWithoutPayoutsShowsTheEmptyView() {
        val partner = payoutsTab()
        partner.findViewById<View>(R.id.periodRange).performClick()
        // The range picker is started for a result; it is opened here from that same intent.
        val request = shadowOf(partner).nextStartedActivityForResult
        val range = Session.open(SelectDateRangeActivity::class.java, request.intent)
        range.findViewById<View>(R.id.etDateEnd).performClick()
        // Calendar.add rolls over month boundaries: on 1 March this gives the last day of
        // February.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Gives the date listener time to update the field before Apply is tapped.
        Session.idle(100)
        range.findViewById<View>(R.id.btnApply).performClick()
        // Robolectric does not deliver the result between activities, so the picker's code and
        // intent are handed to the partner screen here.
        shadowOf(partner).receiveResult(request.intent, shadowOf(range).resultCode, shadowOf(range).resultIntent)
        settle { partner.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, partner.findViewById<View>(R.id.emptyView).visibility)
        // With no payouts the list is hidden and the empty view is shown in its place.
        assertEquals(View.GONE, partner.payouts().visibility)
    }
}
