package app.partnership4

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.card2.AddCardFailFragment
import app.card2.AddCardSuccessFragment
import backend.BackendServer
import com.daltario.android.presentation.main.MainActivity
import com.daltario.android.presentation.partnership.card.CardWrapperActivity
import com.google.android.material.tabs.TabLayout
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A card number that passes the Luhn check, and the form the partners screens show it in. */
internal const val PAN = "5555555555554444"
internal const val SHOWN_PAN = "5555 5*** **** 4444"

/** Lets the app's server calls come back: idles the main looper until [done] or 5 s pass. */
internal fun settle(done: () -> Boolean = { false }) {
    val end = System.currentTimeMillis() + 5000
    do {
        Thread.sleep(30)
        Session.idle(100)
    } while (!done() && System.currentTimeMillis() < end)
}

/** Every fragment the activity holds, children included. */
internal fun FragmentActivity.fragments(): List<Fragment> =
    generateSequence(supportFragmentManager.fragments) { it.flatMap { f -> f.childFragmentManager.fragments }.ifEmpty { null } }.flatten().toList()

internal inline fun <reified T : Fragment> FragmentActivity.fragment(): T? = fragments().filterIsInstance<T>().lastOrNull()

/** Forgets the activities started so far, so that the next one read is the step's own. */
internal fun Activity.drain() {
    while (shadowOf(this).nextStartedActivity != null) Unit
}

/** The main screen's menu → «Документы»: the partners screen with its list loaded. */
internal fun openPartners(main: MainActivity): PartnersFragment {
    main.findViewById<View>(R.id.menuButton).performClick()
    Session.idle(500)
    main.findViewById<View>(R.id.itemDocuments).performClick()
    settle { main.fragment<PartnersFragment>()?.view?.findViewById<RecyclerView>(R.id.rvPartners)?.adapter?.itemCount ?: 0 > 0 }
    return main.fragment()!!
}

/** The [index]-th row of a list, laid out as on a screen. */
internal fun RecyclerView.row(index: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, 4000)
    return findViewHolderForAdapterPosition(index)!!.itemView
}

internal fun PartnersFragment.row(index: Int): View = requireView().findViewById<RecyclerView>(R.id.rvPartners).row(index)

/** «Принять» on the first request, then the card [pan] submitted on the card screen it opens. */
internal fun acceptFirstRequest(main: MainActivity, partners: PartnersFragment, pan: String = PAN): CardWrapperActivity {
    main.drain()
    partners.row(0).findViewById<View>(R.id.btnAccept).performClick()
    val card = Session.next(main, CardWrapperActivity::class.java)
    card.findViewById<EditText>(R.id.etCardNumber).setText(pan)
    card.findViewById<View>(R.id.tvSubmit).performClick()
    settle { card.fragment<AddCardSuccessFragment>() != null || card.fragment<AddCardFailFragment>() != null }
    return card
}

/** A user who accepted a partner's request with [PAN]; the partners list shows the partnership. */
internal class Partner {
    val phone = Session.signedUp().also {
        // The tax office knows the user as self-employed (payouts are incomes).
        BackendServer.state.byPhone(it).apply { inn = "50$it"; taxStatus = "YES" }
    }
    val id = BackendServer.addPartnerRequest(phone, "ООО Ромашка", "7701234567")
    val main = Session.unlockedMain()
    val partners: PartnersFragment

    init {
        val card = acceptFirstRequest(main, openPartners(main))
        card.findViewById<View>(R.id.closeButton).performClick()
        // Back to the partners screen: its documents tab and partners tab again load the list anew.
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        tabs.getTabAt(0)!!.select()
        settle { main.fragment<PartnersFragment>()?.view?.findViewById<RecyclerView>(R.id.rvPartners)?.adapter?.itemCount ?: 0 > 0 }
        partners = main.fragment()!!
        main.drain()
    }
}

@RunWith(AppTestRunner::class)
class PartnersFragmentTest {

    @Test
    fun aRequestAcceptedWithACardConnectsThePartner() {
        val phone = Session.signedUp()
        val request = BackendServer.addPartnerRequest(phone, "ООО Ромашка", "7701234567")
        val main = Session.unlockedMain()
        val card = acceptFirstRequest(main, openPartners(main))
        assertTrue(card.fragment<AddCardSuccessFragment>() != null)
        assertEquals(4, BackendServer.state.partnerships.single { it.id == request }.state)
    }

    @Test
    fun aDeclinedRequestIsRemovedOnTheServer() {
        val phone = Session.signedUp()
        val request = BackendServer.addPartnerRequest(phone, "ООО Ромашка", "7701234567")
        val main = Session.unlockedMain()
        val partners = openPartners(main)
        main.drain()
        partners.row(0).findViewById<View>(R.id.btnDecline).performClick()
        settle { partners.childFragmentManager.fragments.isNotEmpty() }
        val sheet = partners.childFragmentManager.fragments.single() as RejectDialogFragment
        sheet.requireView().findViewById<View>(R.id.confirmButton).performClick()
        settle { BackendServer.state.partnerships.none { it.id == request } }
        assertTrue(BackendServer.state.partnerships.none { it.id == request })
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aRefusedCardLeavesTheRequestOpen() {
        val phone = Session.signedUp()
        val request = BackendServer.addPartnerRequest(phone, "ООО Ромашка", "7701234567")
        val main = Session.unlockedMain()
        val card = acceptFirstRequest(main, openPartners(main), "5555555555554445")
        assertTrue(card.fragment<AddCardFailFragment>() != null)
        assertEquals(0, BackendServer.state.partnerships.single { it.id == request }.state)
    }
}
