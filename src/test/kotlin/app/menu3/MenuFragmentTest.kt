/*
 * Opens the menu of a signed-up user. It picks an avatar from the gallery by answering the
 * picker's intent with a freshly written JPEG, and waits until the server's record holds an
 * avatar. It then taps log-out, confirms the alert, and expects the preferences to be logged out
 * and the splash screen to be started.
 */
package app.menu3

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.daltario.android.presentation.splash.SplashActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The menu's host: the avatar picked from the gallery, and log-out. */
@RunWith(AppTestRunner::class)
class MenuFragmentTest {

    @Test
    fun anAvatarFromTheGalleryIsUploadedAndLogOutLeadsToTheStart() {
        val phone = Session.signedUp()
        val main = openMenu()
        val menu = main.shown<MenuFragment>()

        menu.click(R.id.ivAvatarControl)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.itemGallery).performClick()
        // Takes the picker's intent with its request code, so receiveResult below routes the
        // answer back to the request that asked.
        val picker = shadowOf(main).nextStartedActivityForResult
        val photo = File(main.cacheDir, "photo.jpg")
        // A 600 by 500 bitmap saved as JPEG at quality 90 stands as the gallery's photo.
        photo.outputStream().use { Bitmap.createBitmap(600, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("the upload") { client(phone).avatar != null }

        menu.click(R.id.btnLogout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The preferences are polled until they report logged out.
        waitFor("the log-out") { !Session.preferences.isLoggedIn() }
        // started drains the queue of started activities and returns the last splash intent, or
        // throws.
        assertNotNull(started(main, SplashActivity::class.java))
    }
}
