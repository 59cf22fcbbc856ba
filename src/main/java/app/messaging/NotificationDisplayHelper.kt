/*
 * Builds and posts system notifications for three kinds of push content: document signing, a plain
 * launch of SplashActivity, and payment confirmation. Each public show method builds an Intent and
 * a PendingIntent, then calls showNotification, which builds the Notification and passes it to
 * setupNotificationManager. On Android O and later, that method makes sure the channel exists
 * before posting. The notification id and the PendingIntent request code come from one hash, of
 * the title or of the payment password, so a repeat with the same value replaces the earlier
 * notification and refreshes its intent. Payment pushes skip the notification and start the
 * activity directly when the process is foreground or visible.
 */
package app.messaging

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.logging.Logger
import app.common.getColor
import app.confirmpayment.ConfirmPaymentDetails
import app.confirmpayment.ConfirmPaymentModel
import com.daltario.android.model.dto.DocumentSignPushDto
import com.daltario.android.presentation.confirm_payment.ConfirmPaymentActivity
import com.daltario.android.presentation.partnership.document.DocumentWrapperActivity
import com.daltario.android.presentation.splash.SplashActivity
import com.selfwork.android.R

object NotificationDisplayHelper {

    /**
     * Fills a fresh RunningAppProcessInfo for this process and checks its importance. Visible
     * counts as foreground, so an app that is on screen but not focused still returns true.
     */
    private fun isAppInForeground(): Boolean {
        val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(runningAppProcessInfo)
        return runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }


    /**
     * NotificationChannel exists only from O, and the single caller checks the SDK level first,
     * hence the lint suppression.
     */
    @SuppressLint("NewApi")
    private fun createNotificationChannel(
        notificationManager: NotificationManager,
        channelId: String,
        channelName: String
    ) {
        Logger.log(
            15,
            "NotificationDisplayHelper -> createNotificationChannel()\n"
                    + " channelId = '" + channelId + "'"
                    + " channelName = '" + channelName + "' \n"
        )
        // An existing channel is registered again unchanged, so any settings the user changed on
        // it are kept. Only a missing channel is built, with default importance.
        var channel: NotificationChannel? = notificationManager.getNotificationChannel(channelId)
        if (channel == null) {
            Logger.log(
                15,
                "NotificationDisplayHelper -> createNotificationChannel()"
                        + " -> notificationChannel == null \n"
            )
            channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        }
        notificationManager.createNotificationChannel(channel)
        Logger.log(
            15,
            "NotificationDisplayHelper -> createNotificationChannel() -> createNotificationChannel("
                    + channel + ")\n\n"
        )
    }

    /**
     * Gets the system NotificationManager, ensures the channel exists on O and later, then posts
     * the notification under notificationId.
     */
    private fun setupNotificationManager(
        context: Context, notificationId: Int, channelId: String,
        channelName: String,
        notification: Notification
    ) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Logger.log(
                15,
                "NotificationDisplayHelper -> setupNotificationManager()\n"
                        + "Build.VERSION.SDK_INT >= Build.VERSION_CODES.O\n"
                        + " channelId = '" + channelId + "'"
                        + " channelName = '" + channelName + "' \n"
            )

            createNotificationChannel(notificationManager, channelId, channelName)
        }
        // Posting with an id that is already shown replaces that notification instead of adding a
        // second one.
        notificationManager.notify(notificationId, notification)
        Logger.log(15, "NotificationDisplayHelper -> setupNotificationManager()" +
                "\nnotificationId = '" + notificationId + "' notification = '" + notification + "'\n")
    }

    /**
     * All three public callers rely on the default channel id, so every notification here shares
     * one channel.
     */
    private fun showNotification(
        context: Context, notificationId: Int, title: String?, message: String,
        pendingIntent: PendingIntent, channelId: String = "Notifications Brightpath"
    ) {
        // The channel id doubles as the user-visible channel name
        val channelName = channelId
        // On O and later, sound, lights and importance come from the channel, so setSound and
        // setLights only take effect on older releases.
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_logo)
            .setAutoCancel(true) // hide the notification after its selected
            .setColor(getColor(context, R.color.colorAccent))
            .setStyle(NotificationCompat.BigTextStyle())
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setLights(Color.WHITE, 1000, 1000)
            .build()

        setupNotificationManager(context, notificationId, channelId, channelName, builder)
        Logger.log(15, "NotificationDisplayHelper -> showNotification()\n message = '$message'\n\n")
    }


    /**
     * title.hashCode() serves as both request code and notification id. Two pushes with equal
     * titles therefore share one slot, and FLAG_UPDATE_CURRENT gives the existing PendingIntent
     * the newer document id. A null documentId is passed on as 0L.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun showDocumentSignNotification(context: Context, title: String, message: String, attributes: DocumentSignPushDto) {

        val intent = DocumentWrapperActivity.createIntent( context, attributes.documentId ?: 0L )

        // FLAG_IMMUTABLE is available from M, so older releases get FLAG_UPDATE_CURRENT alone.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getActivity(
            context, title.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )
        else PendingIntent.getActivity(
            context, title.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        showNotification(
            context,
            title.hashCode(),
            title,
            message,
            pendingIntent
        )
        Logger.log(15, "NotificationDisplayHelper -> showNotification()\n message = '$message'\n\n")
    }



    @SuppressLint("UnspecifiedImmutableFlag")
    fun showSplashNotification(context: Context, title: String, message: String) {
        val intent = Intent(context, SplashActivity::class.java)
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getActivity(
            context, title.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )
        else PendingIntent.getActivity(
            context, title.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        showNotification(
            context,
            title.hashCode(),
            title,
            message,
            pendingIntent
        )
        Logger.log(15, "NotificationDisplayHelper -> showNotification()\n message = '$message'\n\n")
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun showPaymentNotification(context: Context, title: String, message: String, attributes: ConfirmPaymentDetails) {

        // Bundles the title, message and payment details into the model that
        // ConfirmPaymentActivity receives through its intent.
        val model = ConfirmPaymentModel(title, message, attributes)

        val intent = ConfirmPaymentActivity.Factory.createIntent(context, model)

        // Here the hash of the password is used in place of the title hash, so pushes with equal
        // passwords replace each other even when their titles differ.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getActivity(
            context, attributes.password.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )
        else PendingIntent.getActivity(
            context, attributes.password.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Show ConfirmPaymentActivity right away if the app is in the foreground
        if (isAppInForeground()) {
            // Starts ConfirmPaymentActivity at once. No notification is posted on this path.
            pendingIntent.send()
        } else {
            showNotification(
                context,
                attributes.password.hashCode(),
                title,
                message,
                pendingIntent
            )
            Logger.log(15, "NotificationDisplayHelper -> showNotification()\n message = '$message'\n\n")
        }
    }

}
