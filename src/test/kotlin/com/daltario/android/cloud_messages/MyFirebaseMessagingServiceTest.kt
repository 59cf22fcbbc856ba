/*
 * Tests pushes on a fresh install. push sets up MyFirebaseMessagingService under Robolectric and
 * hands it a RemoteMessage built from a data map with URL-encoded values. It then finds the posted
 * notification by its plain title in the shadow NotificationManager. The test first waits until
 * the server stores the device's Firebase token. It then checks a plain push's text and opens its
 * content intent in SplashActivity. Last, it checks that a DOCUMENT_SIGN push's intent targets
 * DocumentWrapperActivity with the document id.
 */
package com.daltario.android.cloud_messages

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import backend.BackendServer
import com.daltario.android.presentation.main.waitFor
import com.daltario.android.presentation.partnership.document.DocumentWrapperActivity
import com.daltario.android.presentation.splash.SplashActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/** Pushes on a fresh install: the device token reaches the server and pushes show notifications. */
@RunWith(AppTestRunner::class)
class MyFirebaseMessagingServiceTest {

    /**
     * Push values are sent URL-encoded in UTF-8, while the assertions compare against the plain
     * text, so the service must decode them.
     */
    private fun String.encoded(): String = URLEncoder.encode(this, "UTF-8")

    /** Delivers a push titled [title] as Firebase does and returns the notification it posted. */
    private fun push(title: String, vararg data: Pair<String, String>): Notification {
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage(mapOf("title" to title.encoded(), *data)))
        val notifications = Session.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single fails if no notification, or more than one, has this title, so each push in a
        // test needs a distinct title.
        return shadowOf(notifications).allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }
    }

    @Test
    fun aFreshInstallRegistersItsTokenAndShowsPushes() {
        val phone = Session.signedUp()
        Session.unlockedMain()
        // Signing in and unlocking main lead the app to send its token; the test polls until the
        // backend holds the same value Firebase reports.
        waitFor { BackendServer.state.byPhone(phone).pushToken == FirebaseMessaging.getInstance().token.result }

        val plain = push("Новости", "message" to "Кошелёк обновлён".encoded())
        assertEquals("Кошелёк обновлён", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        Session.open(SplashActivity::class.java, shadowOf(plain.contentIntent).savedIntent)

        val document = push("Документ", "category" to "DOCUMENT_SIGN", "message" to "Подпишите договор".encoded(),
            "documentSign" to """{"documentId":77,"documentName":"Договор","platform":"BUSINESS"}""".encoded())
        val intent = shadowOf(document.contentIntent).savedIntent
        assertEquals(DocumentWrapperActivity::class.java.name, intent.component!!.className)
        // Defaulting to 0 means a missing extra fails the check instead of matching.
        assertEquals(77L, intent.getLongExtra("document_id", 0))
    }
}
