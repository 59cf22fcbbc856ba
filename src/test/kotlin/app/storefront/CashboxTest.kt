/*
 * Creates, inspects and deletes a cashbox for a self-employed user. The form test checks that Post
 * is enabled only while a link is present, and that the backend then holds exactly one CASHBOX
 * item for the client. card() waits for the "Cakes" row and returns its item view. It is called
 * again after navigating back, because the list is reloaded, and that fresh row then drives the
 * delete flow. Deletion is confirmed against the backend, not the UI.
 */
package app.storefront

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeSteps
import app.home.HomeSteps.find
import app.home.HomeSteps.shows
import app.home.HomeSteps.tap
import app.home.HomeSteps.type
import app.home.HomeSteps.until
import app.home.HomeSteps.view
import app.home2.HomeFragment
import app.payment.screen.StorefrontCreateFragment
import app.presentation.storefront.CreateStorefrontSuccessDialog
import app.presentation.storefront.DeleteStorefrontDialog
import app.qr.QrPreviewFragment
import backend.BackendServer
import com.daltario.android.presentation.cashbox.CashboxActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** A self-employed user's cashbox from the home tile: created, listed, its QR code shown, deleted with its card's «Удалить». */
@RunWith(AppTestRunner::class)
class CashboxTest {

    /**
     * findViewById returns the first "Cakes" name in the list, so one cashbox of that name is
     * assumed.
     */
    private fun card(screen: CashboxActivity): View {
        val list = screen.find<CashboxFragment>().view<RecyclerView>(R.id.rvCashbox)
        until { list.findViewById<TextView>(R.id.storefrontName)?.text == "Cakes" }
        return list.findContainingItemView(list.findViewById(R.id.storefrontName))!!
    }

    @Test
    fun aCashboxIsCreatedAndDeleted() {
        val phone = Session.newPhone()
        val main = HomeSteps.main(phone, HomeSteps.selfEmployed)
        main.find<HomeFragment>().tap(R.id.cashbox_button)
        val screen = Session.next(main, CashboxActivity::class.java).also { HomeSteps.loaded(it) }
        // The first child of the list opens the create form.
        screen.find<CashboxFragment>().view<RecyclerView>(R.id.rvCashbox).getChildAt(0).performClick()
        Session.idle(100)
        val form = screen.find<StorefrontCreateFragment>()
        form.type(R.id.etSurname, "Cakes")
        assertFalse(form.view<View>(R.id.btnPost).isEnabled) // no link yet
        // The link embeds the phone number.
        form.type(R.id.etLink, "cakes_$phone")
        until { form.view<View>(R.id.btnPost).isEnabled }
        // Clearing the link must disable Post again, so the button tracks the field both ways.
        form.type(R.id.etLink, "")
        until { !form.view<View>(R.id.btnPost).isEnabled }
        form.type(R.id.etLink, "cakes_$phone")
        until { form.view<View>(R.id.btnPost).isEnabled }
        form.tap(R.id.btnPost)
        until { screen.shows<CreateStorefrontSuccessDialog>() }
        val client = BackendServer.state.byPhone(phone)
        // single throws if the client has no items or more than one.
        assertEquals("CASHBOX", BackendServer.state.payIts.values.single { it.clientId == client.id }.type)
        screen.find<CreateStorefrontSuccessDialog>().tap(R.id.primaryButton)
        // Waits for the list to reload after the success dialog closes.
        HomeSteps.loaded(screen)

        // «Изменить», «Поделиться»: back from the QR code shows the form, back again the list.
        card(screen).run { performClick(); findViewById<View>(R.id.editButton).performClick() }
        Session.idle(100)
        screen.find<StorefrontCreateFragment>().tap(R.id.tvShare)
        until { screen.shows<QrPreviewFragment>() }
        screen.onBackPressed()
        until { screen.shows<StorefrontCreateFragment>() && !screen.shows<QrPreviewFragment>() }
        screen.onBackPressed()
        until { screen.shows<CashboxFragment>() && !screen.shows<StorefrontCreateFragment>() }
        assertFalse(screen.isFinishing)

        // Looked up again because the list was rebuilt after returning from the form.
        val card = card(screen)
        card.performClick()
        val delete = card.findViewById<ViewGroup>(R.id.openButton)
        // The card's first action button must carry the delete label before it is tapped.
        assertEquals(screen.getString(R.string.boxes_btn_delete), (delete.getChildAt(0) as TextView).text)
        delete.performClick()
        Session.idle(100)
        screen.find<DeleteStorefrontDialog>().tap(R.id.confirmButton)
        // Ends only when the backend holds no items for the client.
        until { BackendServer.state.payIts.values.none { it.clientId == client.id } }
    }
}
