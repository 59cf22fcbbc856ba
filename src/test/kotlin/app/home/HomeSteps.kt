package app.home

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendServer
import backend.GROUPS
import app.home2.HomeFragment
import app.progressdialog.ProgressDialogFragment
import com.daltario.android.model.repos.getUser
import com.daltario.android.presentation.main.MainActivity
import host.Session
import io.realm.Realm

/** What the tests of the home tiles' jobs share: the main screen with its pages laid out, the screens' fragments, the server's answers. */
object HomeSteps {

    /** A signed-up user (with the prefs sign-up leaves, the visit link's id among them) unlocked into the main screen,
     *  its pages laid out for the client the server told it of. */
    fun main(phone: String = Session.newPhone(), server: backend.Client.() -> Unit = {}): MainActivity {
        Session.signedUp(phone)
        val client = BackendServer.state.byPhone(phone).apply(server)
        Session.preferences.uniqueId = client.uid
        return Session.unlockedMain().also {
            val laidOut = {
                Realm.getDefaultInstance().use { realm -> getUser(realm)?.client?.randomUniqueId == client.uid } &&
                    all(it.supportFragmentManager).count { page -> page is HomeFragment || page is HomeFizFragment } == 2
            }
            until(laidOut)
            // The client's answer rebuilds the pages on a later pass (MainEntranceFragment.setupPagers
            // posts the new adapters), so the pages counted may be the old ones; the wait repeats.
            until(laidOut)
        }
    }

    /** As the tax office's status check leaves a self-employed client. */
    val selfEmployed: backend.Client.() -> Unit = { inn = "500100732259"; taxStatus = "YES" }

    /** As the passport review leaves a client: AUTHORIZED. */
    val authorized: backend.Client.() -> Unit = { group = GROUPS[1] }

    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    inline fun <reified T : Fragment> FragmentActivity.find(): T = all(supportFragmentManager).let { shown ->
        shown.filterIsInstance<T>().lastOrNull() ?: throw AssertionError("no ${T::class.java.simpleName} among ${shown.map { it.javaClass.simpleName }}")
    }

    inline fun <reified T : Fragment> FragmentActivity.shows(): Boolean = all(supportFragmentManager).any { it is T && it.isVisible }

    fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

    fun Fragment.type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** A tap, and the frame and the messages it leads to (a paused frame clock holds them back otherwise). */
    fun Fragment.tap(id: Int) {
        view<View>(id).performClick()
        Session.idle(100)
    }

    /** Draws [screen] once, as the device does each frame: view animations (a fragment leaving) end only when drawn. */
    fun draw(screen: Activity) {
        val decor = screen.window.decorView
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        Session.idle(100)
    }

    /** Waits until [screen] has loaded what it asked the server for. */
    fun loaded(screen: FragmentActivity) = until { all(screen.supportFragmentManager).none { it is ProgressDialogFragment } }

    /** Lets the screens settle; then waits (on the clock, as the server answers on its own thread) until [done]. */
    fun until(done: () -> Boolean) {
        Session.idle(300)
        repeat(200) { if (done()) return; Thread.sleep(20); Session.idle(50) }
        throw AssertionError("the screen never got there")
    }
}
