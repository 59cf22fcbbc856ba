package com.daltario.android.presentation.auth

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.auth.verification.SmsCodeFragment
import app.auth7.LoginFragment
import backend.BackendServer
import com.selfwork.android.R
import host.Session

/** What the auth job tests share: waiting for the server's answers and typing into the auth screens. */
internal object AuthScreens {

    /** Idles the main thread until [done] holds, as the server's answers arrive from the IO threads. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            Session.idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for the screen" }
            Thread.sleep(10)
        }
    }

    val AuthActivity.screen: Fragment? get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    inline fun <reified T : Fragment> AuthActivity.await(): T {
        waitFor { screen is T && screen!!.view != null }
        return screen as T
    }

    fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /** The digits a user types into a masked +7 field for [phone] (79xxxxxxxxx). */
    fun digits(phone: String) = phone.drop(1)

    /** Types the SMS code the server sent to [phone] into the code cells. */
    fun SmsCodeFragment.enterCode(code: String) {
        val cells = requireView().findViewById<ViewGroup>(R.id.pcAuthVerified)
        (0 until cells.childCount).map(cells::getChildAt).filterIsInstance<EditText>().single().setText(code)
    }

    fun SmsCodeFragment.enterSentCode(phone: String) = enterCode(BackendServer.lastSmsCode(phone)!!)

    /** Taps a PIN on a set-up keypad, waiting past its check. */
    fun Fragment.tapPin(pin: String) {
        val keys = listOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9)
        for (digit in pin) click(keys[digit - '0'])
        Session.idle(250)
    }

    /** Fills in the log-in form and sends it; the SMS code screen follows. */
    fun AuthActivity.logIn(phone: String, password: String): SmsCodeFragment {
        val form = await<LoginFragment>()
        form.type(R.id.etPhoneNumber, digits(phone))
        form.type(R.id.etPassword, password)
        form.click(R.id.btnLogin)
        return await()
    }
}
