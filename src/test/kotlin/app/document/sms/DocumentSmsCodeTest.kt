/*
 * Drives signing a partner's document by SMS code through the UI, against the test backend.
 * openDocument opens the partners screen's documents tab and taps the first document. It waits for
 * the checksum, then taps the contract text, after which the backend records an SMS code for the
 * partner's phone. One test types that recorded code and expects the document's server state to
 * reach 2, then expects the back button to start a PDF viewer on a saved file. The other test
 * types a different code and expects the resend control to show while the state stays 1.
 */
package app.document.sms

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.partnership4.Partner
import app.partnership4.row
import app.partnership4.settle
import backend.BackendServer
import com.daltario.android.presentation.partnership.document.DocumentWrapperActivity
import com.google.android.material.tabs.TabLayout
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AppTestRunner::class)
class DocumentSmsCodeTest {

    /** A connected partner's document, opened from the partners screen's documents tab. */
    private fun openDocument(p: Partner): DocumentWrapperActivity {
        p.main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Waits until the documents list has at least one item, because row(0) needs a laid-out
        // first row. The elvis binds tighter than the comparison, so a missing list or adapter
        // counts as zero.
        settle { p.main.findViewById<RecyclerView>(R.id.rvDocuments)?.adapter?.itemCount ?: 0 > 0 }
        p.main.findViewById<RecyclerView>(R.id.rvDocuments).row(0).performClick()
        val document = Session.next(p.main, DocumentWrapperActivity::class.java)
        // The contract text is tapped only after the screen has filled in the document's checksum.
        settle { document.findViewById<TextView>(R.id.tvChecksum).text.isNotEmpty() }
        document.findViewById<View>(R.id.tvOpenContractText).performClick()
        // The helper returns only once the backend holds a code for this phone, so callers can
        // read lastSmsCode without a null check.
        settle { BackendServer.lastSmsCode(p.phone) != null }
        return document
    }

    @Test
    fun aDocumentSignedByItsCodeOpensAsAPdf() {
        val p = Partner()
        val id = BackendServer.addPartnerDocument(p.phone, p.id, "Договор оказания услуг")
        val document = openDocument(p)
        // No submit tap follows. Setting the field's text is all the test does before expecting
        // the state to change.
        document.findViewById<EditText>(R.id.etSmsCode).setText(BackendServer.lastSmsCode(p.phone))
        settle { BackendServer.state.documents.single { it.id == id }.state == 2 }
        assertEquals(2, BackendServer.state.documents.single { it.id == id }.state)

        document.findViewById<View>(R.id.tvBack).performClick()
        // The viewer starts only after the back tap is processed. peek leaves the intent queued,
        // so the next line still receives it.
        settle { shadowOf(document).peekNextStartedActivity() != null }
        val viewer = shadowOf(document).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        // The viewer is handed the saved file through the app's FileProvider root for its external files.
        val file = File(document.getExternalFilesDir(null), viewer.data!!.path!!.removePrefix("/external_files/"))
        // A saved PDF starts with the "%PDF" header.
        assertEquals("%PDF", file.readText().take(4))
    }

    @Test
    fun aWrongCodeIsShownAndSignsNothing() {
        val p = Partner()
        val id = BackendServer.addPartnerDocument(p.phone, p.id, "Договор оказания услуг")
        val document = openDocument(p)
        // Picks a code that cannot match the issued one: "1111" if the issued code is "0000",
        // otherwise "0000".
        val wrong = if (BackendServer.lastSmsCode(p.phone) == "0000") "1111" else "0000"
        document.findViewById<EditText>(R.id.etSmsCode).setText(wrong)
        settle { document.findViewById<View>(R.id.btnErrorResendCode).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, document.findViewById<View>(R.id.btnErrorResendCode).visibility)
        // The document stays at 1, unlike the 2 that a correct code leads to.
        assertEquals(1, BackendServer.state.documents.single { it.id == id }.state)
    }
}
