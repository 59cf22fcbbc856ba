/*
 * Drives a shop's payment request through the app the way it would arrive. BackendServer creates
 * the confirmation, the app's Firebase messaging service receives it as a push, and the confirm
 * screen that push starts is opened and clicked. operationState reads the result from the client's
 * single operation toward "Магазин", so each test asks for exactly one payment.
 */
package com.daltario.android.presentation.confirm_payment

import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.daltario.android.cloud_messages.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.daltario.android.presentation.main.waitFor
import com.google.gson.Gson
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder

/** A shop asks by push to confirm a payment from the wallet; the user confirms it in the app. */
@RunWith(AppTestRunner::class)
class ConfirmPaymentActivityTest {

    /**
     * URL-encodes with UTF-8, because the push fields title, message and paymentConfirm are sent
     * encoded; spaces become "+".
     */
    private fun String.encoded(): String = URLEncoder.encode(this, "UTF-8")

    /** The shop's request reaches the running app as Firebase delivers the server's push. */
    private fun askToPay(phone: String, kopecks: Long): ConfirmPaymentActivity {
        val main = Session.unlockedMain()
        // Empties the application's record of started activities, so the next start read below is
        // the screen the push opened.
        while (shadowOf(Session.app).nextStartedActivity != null) Unit
        // Every detail value is turned into a string before it is written as JSON.
        val details = BackendServer.requestPaymentConfirmation(phone, kopecks, "Магазин").mapValues { it.value.toString() }
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(mapOf(
            "category" to "PAYMENT_CONFIRM", "title" to "Оплата".encoded(), "message" to "Магазин просит оплату".encoded(),
            "paymentConfirm" to Gson().toJson(details).encoded())))
        return Session.open(ConfirmPaymentActivity::class.java, shadowOf(main.application).nextStartedActivity)
    }

    /**
     * single fails the test when the client has no operation toward "Магазин" or has more than
     * one.
     */
    private fun operationState(phone: String) = BackendServer.state.byPhone(phone).let { client ->
        BackendServer.state.ops.single { it.clientId == client.id && it.account == "Магазин" }.state
    }

    @Test
    fun aPaymentAskedForByPushIsConfirmed() {
        val phone = Session.signedUp()
        BackendServer.topUp(phone, 500_00)
        val confirm = askToPay(phone, 200_00)
        assertEquals("Магазин просит оплату", confirm.findViewById<TextView>(R.id.messageText).text.toString())
        // 200_00 kopecks are shown as "200.00".
        assertEquals("200.00", confirm.findViewById<TextView>(R.id.amountText).text.toString())

        confirm.findViewById<View>(R.id.confirmButton).performClick()
        // The state code is polled because the server settles the payment after the click; the
        // balance is read only once the code reads 6.
        waitFor { operationState(phone) == 6 }
        // 500_00 topped up minus 200_00 paid leaves 300_00 kopecks.
        assertEquals(300_00L, BackendServer.state.byPhone(phone).balance)
    }

    @Test
    fun aPaymentIsRefusedOnAnEmptyWallet() {
        val phone = Session.signedUp()
        val confirm = askToPay(phone, 200_00)
        confirm.findViewById<View>(R.id.confirmButton).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Недостаточно средств" }
        assertEquals(0L, BackendServer.state.byPhone(phone).balance)
        // With no top-up, the balance stays 0 and the operation's state code stays 1.
        assertEquals(1, operationState(phone))
    }
}
