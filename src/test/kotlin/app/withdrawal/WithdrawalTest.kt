/*
 * Closing a wallet that has money left. The test tops up 5000 kopecks and walks from the menu to
 * the close button, which shows the withdrawal reminder. The reminder's close button starts
 * TransfersActivity for a result with a withdrawal action type. The test opens that activity,
 * backs out of it, and hands its result back to main. It then expects the close wallet screen
 * again and a wallet that is still open.
 */
package app.withdrawal

import android.view.View
import app.home.HomeSteps
import app.home.HomeSteps.shows
import app.home.HomeSteps.until
import app.wallet.close.CloseWalletFragment
import backend.BackendServer
import com.daltario.android.presentation.transfers.TransfersActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Closing a wallet with money left leads to withdrawing it first. */
@RunWith(AppTestRunner::class)
class WithdrawalTest {

    @Test
    fun closingWithABalanceOffersTheWithdrawal() {
        val phone = Session.newPhone()
        val main = HomeSteps.main(phone)
        BackendServer.topUp(phone, 5000)
        // Each id is clicked on the main activity in this order, idling 300 ms so that the next
        // screen's view exists before the next lookup.
        for (item in listOf(R.id.menuButton, R.id.itemSettings, R.id.itemPrivacy, R.id.tvClose)) {
            main.findViewById<View>(item).performClick()
            Session.idle(300)
        }
        until { main.shows<WithdrawalReminderFragment>() }
        main.findViewById<View>(R.id.closeButton).performClick()
        Session.idle(100)

        // Robolectric records activities started for a result; the next one is the withdrawal that
        // the reminder's close button launched.
        val withdrawal = shadowOf(main).nextStartedActivityForResult
        assertEquals("action_type_withdrawal_remainder", withdrawal.intent.getStringExtra("action_type_key"))
        val transfers = Session.open(TransfersActivity::class.java, withdrawal.intent)
        transfers.onBackPressed()
        // Backing out sets the transfers activity's result code, which is delivered to main for
        // the same intent, as the system would on return.
        shadowOf(main).receiveResult(withdrawal.intent, shadowOf(transfers).resultCode, null)
        Session.idle(300)
        assertTrue(main.shows<CloseWalletFragment>())
        assertFalse(BackendServer.state.byPhone(phone).closed)
    }
}
