/*
 * Walks a money box from the home tile to sharing its link as a QR picture, then backs out. The
 * test types a link into the box form and taps share. It waits until the QR preview's pager has
 * pages, then triggers the send intent and checks it: the link text, plus a picture URI that the
 * app's content provider resolves to a non-empty file. Two presses of back must go preview → form
 * → list without finishing the activity.
 */
package app.qr

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import app.home.HomeFizFragment
import app.home.HomeSteps
import app.home.HomeSteps.find
import app.home.HomeSteps.tap
import app.home.HomeSteps.shows
import app.home.HomeSteps.type
import app.home.HomeSteps.until
import app.home.HomeSteps.view
import androidx.viewpager.widget.ViewPager
import app.moneybox2.MoneyBoxCreateFragment
import app.moneybox3.MoneyBoxListFragment
import androidx.recyclerview.widget.RecyclerView
import com.daltario.android.presentation.money_box.MoneyboxActivity
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Jobs 18, 19: a box's link shared as a QR picture from its form's «Поделиться»; back leads to the form, then the list. */
@RunWith(AppTestRunner::class)
class QrShareTest {

    @Test
    fun theQrPictureIsShared() {
        val main = HomeSteps.main()
        main.find<HomeFizFragment>().tap(R.id.moneyBoxItem)
        val screen = Session.next(main, MoneyboxActivity::class.java).also { HomeSteps.loaded(it) }
        // The list's first child is clicked; the test expects it to open the create form.
        screen.find<MoneyBoxListFragment>().requireView().findViewById<RecyclerView>(R.id.rvMoneyBox).getChildAt(0).performClick()
        Session.idle(100)
        val form = screen.find<MoneyBoxCreateFragment>()
        // The shared text is later expected to end with this link.
        form.type(R.id.etLink, "holiday")
        form.tap(R.id.shareLink)
        // Waits until the pager has at least one page, so the picture exists before sharing.
        until { screen.shows<QrPreviewFragment>() && screen.find<QrPreviewFragment>().view<ViewPager>(R.id.viewPagerQr).childCount > 0 }
        // The share icon is found on the activity, not inside the preview fragment.
        screen.findViewById<View>(R.id.ivShare).performClick()
        Session.idle(100)

        // The started intent is checked directly as ACTION_SEND, not as a chooser.
        val share = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("holiday"))
        // The app's FileProvider resolves the picture it was handed.
        val picture = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // use closes the cursor even if an assertion fails; a size above 0 shows the file was
        // written.
        screen.contentResolver.query(picture, null, null, null, null)!!.use {
            it.moveToFirst()
            assertTrue(it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0)
        }

        // Back from the QR code shows the form, back again the list.
        screen.onBackPressed()
        until { screen.shows<MoneyBoxCreateFragment>() && !screen.shows<QrPreviewFragment>() }
        screen.onBackPressed()
        until { screen.shows<MoneyBoxListFragment>() && !screen.shows<MoneyBoxCreateFragment>() }
        // If the second back had closed the screen, isFinishing would be true.
        assertFalse(screen.isFinishing)
    }
}
