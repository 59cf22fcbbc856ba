/*
 * Checks editing a partner's card from the partners list. The test taps the card number shown in
 * the first row and enters a new number on the card screen. It expects the server's partnership to
 * store the number masked, and expects confirming the success dialog to finish the card screen.
 */
package app.editcard2

import android.view.View
import android.widget.EditText
import app.editcard.SuccessEditCardDialog
import app.partnership4.Partner
import app.partnership4.SHOWN_PAN
import app.partnership4.fragment
import app.partnership4.row
import app.partnership4.settle
import backend.BackendServer
import com.daltario.android.presentation.partnership.card.CardWrapperActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class EditCardFragmentTest {

    @Test
    fun aNewCardFromThePartnersListIsSavedAndItsScreenCloses() {
        val p = Partner()
        val number = p.partners.row(0).findViewById<EditText>(R.id.tvCardNumber)
        // Before any edit, the row shows the number the partner fixture starts with.
        assertEquals(SHOWN_PAN, number.text.toString())
        number.performClick()
        val card = Session.next(p.main, CardWrapperActivity::class.java)
        card.findViewById<EditText>(R.id.etCardNumber).setText("4111111111111111")
        card.findViewById<View>(R.id.tvSubmit).performClick()
        // The success dialog appearing is the signal that the save has gone through.
        settle { card.fragment<SuccessEditCardDialog>() != null }
        // 16 digits are stored as the first five, seven asterisks, and the last four.
        assertEquals("41111*******1111", BackendServer.state.partnerships.single { it.id == p.id }.maskedPan)
        card.fragment<SuccessEditCardDialog>()!!.requireView().findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(card.isFinishing)
    }
}
