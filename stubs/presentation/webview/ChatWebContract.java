// Stands for the chat SDK's contract of the chat page's JavaScript calls (the SDK is not served by
// any registry here).
package presentation.webview;

public interface ChatWebContract {
    void endList();

    void iframeOnload();

    void selectConversation(String conversationId);
}
