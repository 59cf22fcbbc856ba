package com.daltario.android.presentation.auth

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.auth.verification.SmsCodeFragment
import app.auth7.LoginFragment
import backend.BackendServer
import com.selfwork.android.R
import host.Session
import org.robolectric.Shadows.shadowOf

/** What the auth, PIN and menu job tests share: waiting for the server's answers and touching the screens. */
internal object Screens {

    /**
     * Idles the main thread until [done] holds, as the server's answers arrive from the IO threads and
     * the screens' animations run.
     */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            Session.idle(10)
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for the screen" }
            Thread.sleep(10)
        }
    }

    /** The activity of [type] that [from] starts, once it has started it. */
    fun <T : Activity> started(from: Activity, type: Class<T>): T {
        waitFor { shadowOf(from).peekNextStartedActivity()?.component?.className == type.name }
        return Session.next(from, type)
    }

    val AuthActivity.screen: Fragment? get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** The auth screen of type [T], once it shows. */
    inline fun <reified T : Fragment> AuthActivity.await(): T {
        waitFor { screen is T && screen!!.view != null }
        return screen as T
    }

    fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The resumed fragment of type [T] anywhere in the activity, once it shows. */
    inline fun <reified T : Fragment> FragmentActivity.shown(): T {
        val find = { fragments(supportFragmentManager).lastOrNull { it is T && it.isResumed && it.view != null } as T? }
        waitFor { find() != null }
        return find()!!
    }

    fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /** The digits a user types into a masked +7 field for [phone] (79xxxxxxxxx). */
    fun digits(phone: String) = phone.drop(1)

    /** Types [code] into the code cells of [cellsId]. */
    fun Fragment.enterCode(code: String, cellsId: Int = R.id.pcAuthVerified) {
        val cells = requireView().findViewById<ViewGroup>(cellsId)
        (0 until cells.childCount).map(cells::getChildAt).filterIsInstance<EditText>().single().setText(code)
    }

    /** Types the SMS code the server sent to [phone]. */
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
