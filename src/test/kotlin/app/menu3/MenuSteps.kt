package app.menu3

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendServer
import backend.Client
import com.daltario.android.presentation.main.MainActivity
import com.selfwork.android.R
import host.Session

// Steps that the tests of the menu's jobs share (private to these tests; host.Session stays as it is).

/** Lets the server answer and the app's timers run until [done] holds. */
internal fun waitFor(what: String, activity: FragmentActivity? = null, done: () -> Boolean) {
    repeat(400) {
        Session.idle(50)
        if (done()) return
        Thread.sleep(25)
    }
    throw AssertionError("Timed out waiting for $what" + seen(activity))
}

/** The server's record of the client with [phone]. */
internal fun client(phone: String): Client = BackendServer.state.byPhone(phone)

private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

/** The resumed fragment of type [T] that [this] shows, waiting for it. */
internal inline fun <reified T : Fragment> FragmentActivity.shown(): T = shown(T::class.java)

internal fun <T : Fragment> FragmentActivity.shown(type: Class<T>): T {
    fun find() = supportFragmentManager.all().lastOrNull { type.isInstance(it) && it.isResumed && it.view != null }
    waitFor(type.name, this) { find() != null }
    return type.cast(find())
}

/** What a failed wait saw: the resumed fragments and the last toast. */
private fun seen(activity: FragmentActivity?) = " (shown: " + activity?.supportFragmentManager?.all()?.filter { it.isResumed }
    ?.map { it.javaClass.simpleName } + ", toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")"

internal fun Fragment.view(id: Int): View = requireView().findViewById(id)

internal fun Fragment.click(id: Int) {
    view(id).performClick()
    Session.idle()
}

internal fun Fragment.type(id: Int, text: String) {
    (view(id) as EditText).setText(text)
    Session.idle()
}

internal fun Fragment.text(id: Int): String = (view(id) as TextView).text.toString()

/** Types [code] into a code widget (its hidden field takes the digits). */
internal fun ViewGroup.typeCode(code: String) {
    children.filterIsInstance<EditText>().first().setText(code)
    Session.idle()
}

/** From the launcher through the PIN lock to the main screen, with the main menu opened by its button. */
internal fun openMenu(): MainActivity {
    val main = Session.unlockedMain()
    main.findViewById<View>(R.id.menuButton).performClick()
    main.shown<app.menu2.MenuFragment>()
    return main
}

/** A 12-digit INN with the tax office's check digits, that no other test uses. */
internal fun newInn(): String {
    val digits = (1..10).map { kotlin.random.Random.nextInt(10) }.toMutableList()
    fun check(weights: List<Int>) = digits.add(digits.zip(weights).sumOf { (d, w) -> d * w } % 11 % 10)
    check(listOf(7, 2, 4, 10, 3, 5, 9, 4, 6, 8))
    check(listOf(3, 7, 2, 4, 10, 3, 5, 9, 4, 6, 8))
    return digits.joinToString("")
}

/** Every text that [this] and the views inside it show. */
internal fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> children.flatMap { it.texts() }.toList()
    else -> emptyList()
}

/** The passport data the server has approved for [phone] (the questionnaire's outcome, which its own test covers). */
internal fun givePassport(phone: String) {
    client(phone).apply {
        profile = com.daltario.android.model.dto.client.AuthProfileRequest(
            firstName = "Пётр", middleName = "Ильич", lastName = "Сидоров", birthDate = "1985-03-12", sex = 0,
            passportSerie = "4510", passportNumber = "123456", passportIssueDate = "2010-06-01",
            passportIssuedBy = "ОВД Тверского района", passportIssuer = "770-001", birthPlace = "Москва", itn = newInn())
        group = backend.GROUPS[1]
    }
}

/** Row [position] of the list [listId] on [this] screen, once the list shows it. */
internal fun Fragment.row(listId: Int, position: Int): View {
    val list = view(listId) as androidx.recyclerview.widget.RecyclerView
    waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The intent with which [from] last started a [type] screen (the started-activity queue drained up to it). */
internal fun started(from: android.app.Activity, type: Class<*>): android.content.Intent {
    val intents = generateSequence { org.robolectric.Shadows.shadowOf(from).nextStartedActivity }.toList()
    return intents.lastOrNull { it.component?.className == type.name }
        ?: throw AssertionError("${type.name} was not started, but $intents" + seen(from as? FragmentActivity))
}
