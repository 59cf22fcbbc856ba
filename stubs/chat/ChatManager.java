// Stands for the chat SDK's manager of the support chat: which conversation is open, the chat's
// pushes and its notifications (the SDK is not served by any registry here).
package chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.selfwork.android.R;

import app.message.Message;
import app.store.ConversationCache;
import app.store.MessageCache;
import chat.api.AppContext;
import io.jaldafen.android.data.db.CarrotSdkDB;
import parsers.MessagePart;

public class ChatManager {
    /** The data key of a chat push: the new conversation part, as JSON. */
    public static final String PUSH_PART_KEY = "conversation_part";
    private static final String CHANNEL_ID = "support_chat";
    private static ChatManager instance;

    CarrotSdkDB database;
    private String openedConversationId = "";

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public CarrotSdkDB getDatabase() {
        return database;
    }

    /** The conversation the user has open; "" when none is. */
    public String getOpenedConversationId() {
        return openedConversationId;
    }

    public void openChat(String conversationId) {
        openedConversationId = conversationId == null ? "" : conversationId;
    }

    /** A chat push carries a new conversation part; it goes to the message cache as a new message. */
    public void handleRemoteMessage(RemoteMessage remoteMessage) {
        String part = remoteMessage.getData().get(PUSH_PART_KEY);
        if (part == null) {
            return;
        }
        Message message = MessagePart.parseMessage(JsonParser.parseString(part));
        if (message.getId() != null && message.getConversation() != null) {
            MessageCache.Companion.getInstance().notifyNewMessage(message);
        }
    }

    /**
     * Posts a notification of a new message, one per conversation; none for the conversation the
     * user has open. A tap opens the app, or the given intent.
     */
    public void showNotification(String messageId, String title, String text, String conversationId,
                                 String createdAt, PendingIntent intent, Bitmap avatar) {
        if (conversationId == null || conversationId.equals(ConversationCache.Companion.getInstance().getLastId())) {
            return;
        }
        Context context = AppContext.getInstance().getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Чат поддержки",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent contentIntent = intent;
        if (contentIntent == null) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            contentIntent = launch == null ? null : PendingIntent.getActivity(context, conversationId.hashCode(),
                    launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(avatar)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        manager.notify(conversationId.hashCode(), builder.build());
    }
}
