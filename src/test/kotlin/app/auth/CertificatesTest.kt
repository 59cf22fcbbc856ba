package app.auth

import android.content.Intent
import backend.BackendServer
import com.daltario.android.presentation.income_reg.Jobs
import com.daltario.android.presentation.main.MainActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

/** The tax office's certificates, from the main menu's "certificates" item. */
@RunWith(AppTestRunner::class)
class CertificatesTest {
    /**
     * JUnit makes a new instance for each test, so each test signs up its own phone.
     */
    private val phone = Session.signedUp()

    private fun certificates(): MainActivity = with(Jobs) {
        val main = selfEmployedMain(phone)
        main.click(R.id.menuButton)
        main.click(R.id.itemCertificate)
        return main
    }

    /** The PDF the viewer is asked to open, read through the app's FileProvider. */
    private fun MainActivity.openedPdf(): String {
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/pdf", intent.action to intent.type)
        val uri = intent.data!!
        assertEquals("com.selfwork.android.provider", uri.authority)
        // The URI path after /external_files/ names the file inside the app's external files
        // directory. ISO-8859-1 maps every byte to one character, so the PDF's raw bytes read as
        // text and ASCII phrases in it can be searched.
        return File(getExternalFilesDir(null), uri.path!!.removePrefix("/external_files/")).readText(Charsets.ISO_8859_1)
    }

    @Test
    fun theRegistrationCertificateAndTheIncomeStatementOpenAsPdfs(): Unit = with(Jobs) {
        val main = certificates()
        // Drops activities started while opening the menu, so openedPdf reads the one that the
        // download starts.
        shadowOf(main.application).clearNextStartedActivities()
        main.click(R.id.certificatesDownload)
        until { !main.loading() }
        assertTrue(main.openedPdf().contains("Certificate of registration as self-employed"))

        main.click(R.id.certificatesShare)
        until { !main.loading() }
        assertTrue(main.openedPdf().contains("Income statement ${Calendar.getInstance().get(Calendar.YEAR)}"))
    }

    @Test
    fun aRefusedCertificateShowsTheServersMessage(): Unit = with(Jobs) {
        val main = certificates()
        // The user is marked unregistered only after the screen is open, so the refusal comes from
        // the certificate call itself.
        BackendServer.setSelfEmployed(phone, Jobs.INN, registered = false)
        shadowOf(main.application).clearNextStartedActivities()
        main.click(R.id.certificatesDownload)
        until { !main.loading() }
        assertEquals("Вы не зарегистрированы как самозанятый", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(main.application).nextStartedActivity)
    }
}
