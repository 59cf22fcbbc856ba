/*
 * Opens the money boxes from the individual's home tile, waits for loading, and creates boxes
 * through the list header's form. create fills name, link, description and a date through the date
 * dialog, then posts once the button is enabled. The tests read the server's record of the one box
 * the client owns. They check: a box without a target, a half-paid target shown on the card's bar,
 * a fixed amount with a chosen colour, and a second box with a taken link being refused.
 */
package app.moneybox3

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFizFragment
import app.home.HomeSteps
import app.home.HomeSteps.find
import app.home.HomeSteps.shows
import app.home.HomeSteps.tap
import app.home.HomeSteps.type
import app.home.HomeSteps.until
import app.home.HomeSteps.view
import app.moneybox2.MoneyBoxCreateFragment
import com.google.android.material.tabs.TabLayout
import backend.BackendServer
import com.daltario.android.presentation.money_box.MoneyboxActivity
import com.daltario.android.widgets.TransferFlowProgressBar
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import moneybox.ErrorCreateMoneyboxDialog
import moneybox.SuccessCreateMoneyboxDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Money boxes from the individual's home tile. */
@RunWith(AppTestRunner::class)
class MoneyBoxTest {

    /**
     * The list belongs to the last MoneyBoxListFragment found; find throws if there is none.
     */
    private fun list(screen: MoneyboxActivity): RecyclerView = screen.find<MoneyBoxListFragment>().view(R.id.rvMoneyBox)

    /** Fills the create form from the list's header and sends it. */
    private fun create(screen: MoneyboxActivity, link: String, fill: MoneyBoxCreateFragment.() -> Unit = {}) {
        // The list's first child is the header that opens the create form.
        list(screen).getChildAt(0).performClick()
        Session.idle(100)
        // fill runs before the fixed fields, so it can switch tabs or pick a colour before they
        // are typed.
        val form = screen.find<MoneyBoxCreateFragment>()
        form.fill()
        form.type(R.id.etSurname, "Bike")
        form.type(R.id.etLink, link)
        form.type(R.id.etDescription, "For a new bike")
        form.tap(R.id.inputDate)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // Months are zero-based, so this is January 1, 2030.
            datePicker.updateDate(2030, 0, 1)
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        // Posting waits until the form enables its button.
        until { form.view<View>(R.id.btnPost).isEnabled }
        form.tap(R.id.btnPost)
    }

    private fun open(phone: String): MoneyboxActivity {
        val main = HomeSteps.main(phone)
        main.find<HomeFizFragment>().tap(R.id.moneyBoxItem)
        // loaded waits until no progress dialog fragment is left, so the list has the server's
        // answer.
        return Session.next(main, MoneyboxActivity::class.java).also { HomeSteps.loaded(it) }
    }

    @Test
    fun aMoneyBoxWithoutTargetIsCreatedAndCollects() {
        val phone = Session.newPhone()
        val screen = open(phone)
        create(screen, "bike_$phone")
        until { screen.shows<SuccessCreateMoneyboxDialog>() }
        // single throws unless the client owns exactly one box.
        val box = BackendServer.state.payIts.values.single { it.clientId == BackendServer.state.byPhone(phone).id }
        // A box without a target goes out with both sum and sumHint at -1.
        assertEquals(listOf("MONEY_BOX", -1, -1), listOf(box.type, box.req.sum, box.req.sumHint))

        // This button on the success dialog returns to the list, where the new card appears.
        screen.find<SuccessCreateMoneyboxDialog>().tap(R.id.a1)
        until { list(screen).findViewById<View>(R.id.moneyBoxFrame) != null }
        list(screen).findViewById<View>(R.id.moneyBoxFrame).performClick()
        // Tapping the card starts a VIEW intent whose address ends with the box's uuid.
        assertTrue(shadowOf(screen).nextStartedActivity.let { it.action == Intent.ACTION_VIEW && it.dataString!!.endsWith(box.uuid) })
        // The list gives way to the create form before the card's "collected" overlay shrinks back.
        list(screen).getChildAt(0).performClick()
        // Drawing lets the leaving fragment's view animation end.
        HomeSteps.draw(screen)
        Session.idle(3000)
        assertTrue(screen.shows<MoneyBoxCreateFragment>())
    }

    @Test
    fun theFlowBarEndsAtItsLastValueAndATargetBelowOneRubleShowsWhatIsPaid() {
        val phone = Session.newPhone()
        val screen = open(phone)
        // The empty list fills the bar with animation and the form, opened at once, empties it.
        val bar = screen.findViewById<TransferFlowProgressBar>(R.id.progressBar)
        // The animated fill is overtaken at once by an unanimated empty one, as when the form
        // opens right away.
        bar.updateProgress(1f, true)
        bar.updateProgress(0f, false)
        repeat(4) { Session.idle(500) }
        // Two seconds later the bar still holds the last value set, 0.
        assertEquals(0f, bar.progress)

        create(screen, "coin_$phone")
        until { screen.shows<SuccessCreateMoneyboxDialog>() }
        val box = BackendServer.state.payIts.values.single { it.clientId == BackendServer.state.byPhone(phone).id }
        // The target is set directly on the server's record: 25 paid out of 50 is half.
        box.req.sum = 50
        BackendServer.payPayIt(box.uuid, 25)
        screen.find<SuccessCreateMoneyboxDialog>().tap(R.id.a1)
        until { list(screen).findViewById<View>(R.id.moneyBoxFrame) != null }
        // Half the target shows as 50 on the card's progress bar.
        assertEquals(50, list(screen).findViewById<ProgressBar>(R.id.progressBar).progress)
    }

    @Test
    fun aFixedAmountAndTheChosenColourGoOutWithTheBox() {
        val phone = Session.newPhone()
        val screen = open(phone)
        create(screen, "bike_$phone") {
            // The second tab takes a fixed amount.
            view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
            // 500 typed goes out as 50000, in hundredths.
            type(R.id.etAmount, "500")
            HomeSteps.draw(screen)
            // The third swatch, child 2, is the one expected later as background "3".
            view<RecyclerView>(R.id.colorPicker).getChildAt(2).performClick()
            // A rebind keeps the colour that was tapped.
            view<RecyclerView>(R.id.colorPicker).adapter!!.notifyDataSetChanged()
            HomeSteps.draw(screen)
            // After the rebind, exactly one swatch shows its indicator.
            assertEquals(1, view<RecyclerView>(R.id.colorPicker).children.count { it.findViewById<View>(R.id.indicator).isVisible })
        }
        until { screen.shows<SuccessCreateMoneyboxDialog>() }
        val box = BackendServer.state.payIts.values.single { it.clientId == BackendServer.state.byPhone(phone).id }
        // A fixed amount leaves sumHint at -1.
        assertEquals(listOf(50000, -1, "3"), listOf(box.req.sum, box.req.sumHint, box.req.background))
    }

    @Test
    fun aTakenLinkIsRefused() {
        val phone = Session.newPhone()
        val screen = open(phone)
        create(screen, "bike_$phone")
        until { screen.shows<SuccessCreateMoneyboxDialog>() }
        screen.find<SuccessCreateMoneyboxDialog>().tap(R.id.a1)
        // The list is reloaded before the second form is filled.
        HomeSteps.loaded(screen)
        create(screen, "bike_$phone")
        until { screen.shows<ErrorCreateMoneyboxDialog>() }
        // The refused second box leaves only one box with this link on the server.
        assertEquals(1, BackendServer.state.payIts.values.count { it.req.link == "bike_$phone" })
    }
}
