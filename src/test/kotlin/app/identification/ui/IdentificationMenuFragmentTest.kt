/*
 * Sets up a client with approved passport data and an identification offer, then opens the
 * identification check from the main screen's alert. The test expects the data rows to include the
 * owner's name, taps the last row's primary action, and confirms the dialog. It then expects the
 * server's record of the client to be in the IDENTIFIED group.
 */
package app.identification.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.menu3.click
import app.menu3.client
import app.menu3.givePassport
import app.menu3.row
import app.menu3.shown
import app.menu3.texts
import app.menu3.view
import app.menu3.waitFor
import backend.BackendServer
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import identification.dialogs.ConfirmIdentificationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The identification data check, from the main screen's alert when the identification service asks for it. */
@RunWith(AppTestRunner::class)
class IdentificationMenuFragmentTest {

    @Test
    fun theOfferedDataIsCheckedAndConfirmed() {
        val phone = Session.signedUp()
        // Leaves the client with an approved profile, a fresh INN, and the AUTHORIZED group.
        givePassport(phone)
        // An owner with no middle name.
        client(phone).profile = client(phone).profile!!.copy(middleName = null)
        BackendServer.offerIdentification(phone)
        val main = Session.unlockedMain()
        waitFor("the identification alert") { main.findViewById<View>(R.id.identificationAlertView).isShown }
        main.findViewById<View>(R.id.identificationAlertView).performClick()

        val check = main.shown<IdentificationMenuFragment>()
        waitFor("the data") { (check.view(R.id.recyclerView) as RecyclerView).adapter != null }
        // The action button sits on the list's last row, so the count locates it.
        val rows = (check.view(R.id.recyclerView) as RecyclerView).adapter!!.itemCount
        assertTrue(check.row(R.id.recyclerView, 1).texts().contains("Сидоров Пётр"))
        check.row(R.id.recyclerView, rows - 1).findViewById<View>(R.id.tvPrimaryAction).performClick()

        // shown waits for a resumed dialog of this type before clicking its confirm button.
        main.shown<ConfirmIdentificationDialog>().click(R.id.btnConfirm)
        assertEquals("IDENTIFIED", client(phone).group.code)
    }
}
