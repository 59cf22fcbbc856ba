// Stands for the chat SDK's listener of its chat page (the SDK is not served by any registry here).
package presentation.webview;

import android.content.Context;

public interface ChatListener {
    void onListEnd();

    void onIframeLoaded();

    void onConversationSelected(Context context, String conversationId);
}
