/*
 * Tests closing the wallet from Settings. askToClose walks menu, settings and privacy to
 * CloseWalletFragment and taps close, and enterCode types into the SMS code cells of
 * DeleteWalletConfirmFragment. With an empty wallet the backend sends an SMS code. The right code
 * closes the client and starts CloseWalletSuccessActivity, whose button starts sign-up again. A
 * wrong code shows a toast and leaves the confirm screen in place, and a balance diverts the user
 * to WithdrawalReminderFragment with no code sent.
 */
package app.wallet.close

import android.view.ViewGroup
import app.menu3.click
import app.menu3.client
import app.menu3.openMenu
import app.menu3.shown
import app.menu3.started
import app.menu3.typeCode
import app.menu3.view
import app.menu3.waitFor
import app.phone.DeleteWalletConfirmFragment
import app.withdrawal.WithdrawalReminderFragment
import backend.BackendServer
import com.daltario.android.presentation.auth.AuthActivity
import com.daltario.android.presentation.auth.AuthFlow
import com.daltario.android.presentation.main.MainActivity
import com.daltario.android.presentation.menu.close_wallet.finish_screen.CloseWalletSuccessActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Closing the wallet from the menu's settings, confirmed by an SMS code. */
@RunWith(AppTestRunner::class)
class CloseWalletFragmentTest {

    private fun askToClose(): MainActivity {
        val main = openMenu()
        main.shown<app.menu2.MenuFragment>().click(R.id.itemSettings)
        main.shown<app.profile.SettingsFragment>().click(R.id.itemPrivacy)
        main.shown<CloseWalletFragment>().click(R.id.tvClose)
        return main
    }

    /**
     * The code view is cast to ViewGroup so typeCode can fill its cells.
     */
    private fun MainActivity.enterCode(code: String) =
        (shown<DeleteWalletConfirmFragment>().view(R.id.smsCodeView) as ViewGroup).typeCode(code)

    @Test
    fun theWalletIsClosedBySmsCodeAndSignUpOpensAgain() {
        val phone = Session.signedUp()
        val main = askToClose()
        // The code is sent asynchronously, so the test polls the backend until one exists before
        // reading it with !!.
        waitFor("the SMS code") { BackendServer.lastSmsCode(phone) != null }
        main.enterCode(BackendServer.lastSmsCode(phone)!!)
        waitFor("the wallet closed") { client(phone).closed }

        // The success screen is opened from what main started, as the system would launch it after
        // the wallet closes.
        val done = Session.open(CloseWalletSuccessActivity::class.java, started(main, CloseWalletSuccessActivity::class.java))
        done.findViewById<android.view.View>(R.id.tv_open_wallet).performClick()
        // The AuthActivity started from the success screen must carry the REGISTRATION flow, so
        // opening a wallet again means signing up.
        assertEquals(AuthFlow.REGISTRATION, started(done, AuthActivity::class.java).getSerializableExtra("auth_flow"))
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        val phone = Session.signedUp()
        val main = askToClose()
        waitFor("the SMS code") { BackendServer.lastSmsCode(phone) != null }
        // Adds one and wraps at 10000, padded to four digits, so the result always differs from a
        // four-digit code: "0420" gives "0421" and "9999" gives "0000".
        val wrong = ((BackendServer.lastSmsCode(phone)!!.toInt() + 1) % 10000).toString().padStart(4, '0')
        main.enterCode(wrong)
        waitFor("the refusal") { ShadowToast.getLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Неверный код"))
        assertFalse(client(phone).closed)
        // The confirm screen must still be resumed so the user can type the code again.
        assertTrue(main.shown<DeleteWalletConfirmFragment>().isResumed)
    }

    @Test
    fun closingIsRefusedWhileMoneyIsLeft() {
        val phone = Session.signedUp()
        // 150_00 kopecks is 150 roubles left in the wallet.
        BackendServer.topUp(phone, 150_00)
        val main = askToClose()
        main.shown<WithdrawalReminderFragment>()
        assertFalse(client(phone).closed)
        // With money left, no SMS code is ever requested for this phone.
        assertNull(BackendServer.lastSmsCode(phone))
    }
}
