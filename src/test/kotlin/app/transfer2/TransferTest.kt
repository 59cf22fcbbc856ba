/*
 * Robolectric tests of the card transfer form, which is reached from the individual's home tile.
 * cardForm signs in an authorized user, credits the wallet and opens the transfers list. It then
 * clicks the list's first entry and returns the fragment that holds the form. The tests cover a
 * paid transfer checked against the server's balance and stored account, a status check refused
 * while the transfer runs, and input the form must reject by keeping its button disabled.
 */
package app.transfer2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFizFragment
import app.home.HomeSteps
import app.home.HomeSteps.find
import app.home.HomeSteps.tap
import app.home.HomeSteps.type
import app.home.HomeSteps.until
import app.home.HomeSteps.view
import backend.BackendServer
import com.daltario.android.presentation.transfers.TransfersActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** A transfer to a bank card from the individual's home tile. */
@RunWith(AppTestRunner::class)
class TransferTest {

    /** An authorized user with [roubles] in the wallet, on the card transfer form. */
    private fun cardForm(phone: String, roubles: Long): TransferFragment {
        val main = HomeSteps.main(phone, HomeSteps.authorized)
        // The top-up takes kopecks, so 5000 roubles is sent as 500000.
        BackendServer.topUp(phone, roubles * 100)
        main.find<HomeFizFragment>().tap(R.id.transferItem)
        val screen = Session.next(main, TransfersActivity::class.java).also { Session.idle(300) }
        screen.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        Session.idle(300)
        return screen.find()
    }

    @Test
    fun moneyGoesToACard() {
        val phone = Session.newPhone()
        val form = cardForm(phone, 5000)
        // The BIN is registered before the number is typed, and the card container's tint
        // appearing is taken as the sign that the bank was found.
        BackendServer.addCardBin("411111", "Банк", "#1E88E5")
        form.type(R.id.etNumber, "4111111111111111") // the whole number at once, as pasted
        until { form.view<View>(R.id.cardContainer).backgroundTintList != null }
        form.type(R.id.etAmount, "1000")
        form.tap(R.id.actionButton)
        Session.idle(300)
        form.view<View>(R.id.previewRoot).findViewById<View>(R.id.actionButton).performClick()
        until { form.view<View>(R.id.successRoot)?.isShown == true }

        val client = BackendServer.state.byPhone(phone)
        // The balance starts at 500000 kopecks and must fall by 104500, which is 4500 more than
        // the 100000 kopecks typed.
        assertEquals(500000L - 104500, client.balance)
        // The stored account keeps the first six and last four digits and masks the rest.
        assertEquals("411111******1111", BackendServer.state.ops.last { it.clientId == client.id }.account)
    }

    @Test
    fun aStatusCheckThatFailsIsAskedAgainNotShownAsAFailure() {
        val phone = Session.newPhone()
        val form = cardForm(phone, 5000)
        form.type(R.id.etNumber, "4111111111111111")
        form.type(R.id.etAmount, "1000")
        form.tap(R.id.actionButton)
        Session.idle(300)
        // The pattern matches only the per-operation state polls, so the transfer itself still
        // goes through.
        BackendServer.unavailable = Regex("operation/\\d+/state")
        try {
            form.view<View>(R.id.previewRoot).findViewById<View>(R.id.actionButton).performClick()
            var failedShown = false
            repeat(30) { // the first two checks fail
                Thread.sleep(50)
                Session.idle(50)
                // failedShown latches once true, so a failure screen that appears only briefly
                // still fails the test.
                failedShown = failedShown || form.view<View>(R.id.failedRoot)?.isShown == true
            }
            assertFalse(failedShown)
        } finally {
            BackendServer.unavailable = null
        }
        // Once polls succeed again, the transfer must reach the success screen.
        until { form.view<View>(R.id.successRoot)?.isShown == true }
    }

    @Test
    fun aBadCardNumberOrASumOverTheBalanceIsRefused() {
        val form = cardForm(Session.newPhone(), 500)
        // This number differs from the accepted one only in its last digit.
        form.type(R.id.etNumber, "4111111111111112")
        form.type(R.id.etAmount, "100")
        assertFalse(form.view<View>(R.id.actionButton).isEnabled)
        form.type(R.id.etNumber, "4111111111111111")
        // A valid number with 1000 roubles against a 500-rouble balance must still leave the
        // button disabled.
        form.type(R.id.etAmount, "1000")
        assertFalse(form.view<View>(R.id.actionButton).isEnabled)
    }
}
