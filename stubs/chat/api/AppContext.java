// Stands for the chat SDK's context (the SDK is not served by any registry here): the app's
// Context, the chat server's API, the session user, and the conversation calls that go through
// them. The app sets it up once with setup().
package chat.api;

import android.content.Context;

import java.io.File;

import app.conversation.ResponseEnvelope;
import io.reactivex.Observable;
import message.MessageData;
import message.UploadResponse;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AppContext {
    private static AppContext instance;
    private static boolean debug;

    private final Context context;
    private final ChatApi api;
    private String userId;

    private AppContext(Context context, ChatApi api) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.api = api;
    }

    /** Sets the SDK up with the app's context and the chat server's API. */
    public static synchronized void setup(Context context, ChatApi api) {
        instance = new AppContext(context, api);
    }

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            throw new IllegalStateException("The chat SDK is not set up");
        }
        return instance;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        AppContext.debug = debug;
    }

    public Context getContext() {
        return context;
    }

    public ChatApi getApi() {
        return api;
    }

    /** The chat server's id of the session user; null until the connect answer has come. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** All parts (messages) of a conversation, with the cursor of the next page. */
    public Observable<MessageData> getMessages(String conversationId) {
        return api.getAllConversationParts(conversationId);
    }

    public Observable<ResponseEnvelope> getConversation(String conversationId) {
        return api.getConversation(conversationId);
    }

    /**
     * Sends a file into a conversation as the user's reply. The random id lets the sender match
     * the server's part to its local copy; a given admin id keeps the conversation with that admin.
     */
    public Observable<UploadResponse> upload(String conversationId, File file, String adminId, String randomId) {
        MediaType text = MediaType.parse("text/plain");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return api.uploadReplyFile(conversationId,
                RequestBody.create(text, "----" + randomId),
                part,
                RequestBody.create(text, randomId),
                RequestBody.create(text, String.valueOf(adminId == null)),
                RequestBody.create(text, file.getName()));
    }
}
