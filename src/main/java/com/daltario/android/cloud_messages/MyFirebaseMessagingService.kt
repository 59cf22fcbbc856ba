/*
 * Receives push messages and turns them into notifications. Analytics pushes go to the tracker.
 * Payment-confirm and document-sign pushes have their URL-decoded JSON payload parsed with Gson
 * into a model that is shown with the notification. Anything else shows a plain title-and-message
 * notification. Nothing is handled unless pushes are enabled and the user id is positive, while
 * new tokens are forwarded to both the tracker and PushHelper.
 */
package com.daltario.android.cloud_messages

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.daltario.android.App
import com.daltario.android.model.dto.DocumentSignPushDto
import app.confirmpayment.ConfirmPaymentDetails
import app.messaging.NotificationDisplayHelper
import app.messaging.PushHelper
import app.model.theme.Analytics
import timber.log.Timber
import java.net.URLDecoder
import javax.inject.Inject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
    }

    /**
     * Injects at construction from the component that App.onCreate builds, so the service relies
     * on that having already run.
     */
    init {
        App.appComponent.injectMessagingService(this)
    }

    @Inject lateinit var pushHelper: PushHelper

    private fun handlePaymentConfirm(message: RemoteMessage) {
        // Each field arrives URL-encoded, and a missing key becomes an empty string before
        // decoding.
        val paymentConfirmJson = URLDecoder.decode(message.data["paymentConfirm"].orEmpty())
        val paymentDetails = Gson().fromJson(paymentConfirmJson, ConfirmPaymentDetails::class.java)
        NotificationDisplayHelper.showPaymentNotification(

            this,
            URLDecoder.decode(message.data[TITLE].orEmpty()),
            URLDecoder.decode(message.data[MESSAGE].orEmpty()),
            paymentDetails
        )
    }

    private fun handleDocumentSign(message: RemoteMessage) {
        val documentSignJson = URLDecoder.decode(message.data["documentSign"].orEmpty())

        // Parsed the same way as the payment payload, into a DocumentSignPushDto that travels with
        // the notification.
        val docSign = Gson().fromJson(documentSignJson, DocumentSignPushDto::class.java)
        NotificationDisplayHelper.showDocumentSignNotification(
            this,
            URLDecoder.decode(message.data[TITLE].orEmpty()),
            URLDecoder.decode(message.data[MESSAGE].orEmpty()),
            docSign
        )
    }

    private fun handleGenericMessage(message: RemoteMessage) {
        NotificationDisplayHelper.showSplashNotification(
            this,
            URLDecoder.decode(message.data[TITLE].orEmpty()),
            URLDecoder.decode(message.data[MESSAGE].orEmpty())
        )
    }

    private fun isPushEnabled(): Boolean {
        // With userId 0 or below every message is dropped here, tracker pushes included, before
        // the category is read.
        return pushHelper.preferences.pushEnabled && pushHelper.preferences.userId > 0L
    }

    override fun onMessageReceived(message: RemoteMessage) {
        if (!isPushEnabled()) return

        // Branches are checked in order, so the tracker's own pushes take priority over category. A missing category
        // decodes to "" and falls to the generic notification.
        when {
            Analytics.isAnalyticsPush(message) -> {
                Analytics.handlePush(message, application)
            }
            URLDecoder.decode(message.data["category"].orEmpty()) == "PAYMENT_CONFIRM" -> {
                handlePaymentConfirm(message)
            }
            URLDecoder.decode(message.data["category"].orEmpty()) == "DOCUMENT_SIGN" -> {
                handleDocumentSign(message)
            }
            else -> {
                handleGenericMessage(message)
            }
        }
    }

    /**
     * Runs regardless of isPushEnabled, so the token reaches both the tracker and PushHelper even
     * while pushes are off.
     */
    override fun onNewToken(token: String) {
        Timber.log(15, "MyFirebaseMessagingService -> onNewToken()\n token = '$token'\n\n")
        Analytics.sendPushToken(token)
        pushHelper.tryToUpdatePushToken(token)
    }
}
