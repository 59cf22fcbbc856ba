/*
 * Launches the app for a user who is logged in but has an empty saved PIN, so AuthActivity opens
 * on PIN set-up. A confirmation that differs must return to the set-up step without saving, while
 * a matching pair saves the PIN and starts MainActivity.
 */
package app.codeentry

import android.widget.TextView
import com.daltario.android.presentation.auth.AuthActivity
import com.daltario.android.presentation.auth.Screens.await
import com.daltario.android.presentation.auth.Screens.started
import com.daltario.android.presentation.auth.Screens.tapPin
import com.daltario.android.presentation.main.MainActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The PIN set-up of the auth flows: a confirmation that differs starts it over. */
@RunWith(AppTestRunner::class)
class PinSetupTest {

    @Test
    fun aMismatchedConfirmationStartsThePinOver() {
        Session.signedUp()
        Session.preferences.savePinCode("") // logged in, but left before setting a PIN
        val auth = Session.next(Session.launch(), AuthActivity::class.java)
        val setup = auth.await<PinCodeFragment>()
        val label = setup.requireView().findViewById<TextView>(R.id.label)
        setup.tapPin("1357")
        // After the first PIN the label asks for confirmation. "1358" then differs in its last
        // digit, so the label returns to the set-up text and the saved PIN stays empty.
        assertEquals(auth.getString(R.string.auth_label_confirm_pincode), label.text.toString())
        setup.tapPin("1358")
        assertEquals(auth.getString(R.string.auth_label_setup_pincode), label.text.toString())
        assertEquals("", Session.preferences.savedPinCode())

        // Set-up starts over, so a fresh pair of matching entries is needed.
        setup.tapPin("1357")
        setup.tapPin("1357")
        Session.pauseFrames()
        started(auth, MainActivity::class.java)
        assertEquals("1357", Session.preferences.savedPinCode())
    }
}
