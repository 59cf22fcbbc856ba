/*
 * Checks that two terms links open the expected pages in WebViewActivity: first from the sign-up
 * phone step, then, after logging in, from the new offer screen. The backend client is registered
 * before launch, so the same phone and password can log in after the sign-up path is abandoned.
 */
package app.offer

import android.webkit.WebView
import app.auth.phone.PhoneNumberFragment
import app.login.LoginScreen
import backend.BackendServer
import com.daltario.android.presentation.WebViewActivity
import com.daltario.android.presentation.auth.AuthActivity
import com.daltario.android.presentation.auth.Screens.await
import com.daltario.android.presentation.auth.Screens.click
import com.daltario.android.presentation.auth.Screens.enterSentCode
import com.daltario.android.presentation.auth.Screens.logIn
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The terms link of the sign-up's phone step and the new offer's terms link open their pages. */
@RunWith(AppTestRunner::class)
class TermsLinksTest {

    /**
     * Takes the WebViewActivity started from this activity and returns the URL its webView last
     * loaded, or null if it loaded nothing.
     */
    private fun AuthActivity.openedPage(): String? =
        shadowOf(Session.next(this, WebViewActivity::class.java).findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun theSignUpTermsAndTheOfferTermsOpenInTheWebView() {
        val phone = Session.newPhone()
        BackendServer.registerClient(phone, Session.PASSWORD)
        val auth = Session.next(Session.launch(), AuthActivity::class.java)
        auth.await<LoginScreen>().click(R.id.btnRegistration)
        auth.await<PhoneNumberFragment>().click(R.id.tvAgreement)
        assertEquals("https://pro.service.example/agreement", auth.openedPage())

        // Back leaves the phone step; the next step expects the login screen again.
        auth.onBackPressed()
        auth.await<LoginScreen>().click(R.id.btnLogin)
        // Uses the client registered above; the offer screen is expected only after the SMS code
        // is entered.
        auth.logIn(phone, Session.PASSWORD).enterSentCode(phone)
        auth.await<NewOfferFragment>().click(R.id.termsLink)
        assertEquals("https://terms.example/agreement", auth.openedPage())
    }
}
