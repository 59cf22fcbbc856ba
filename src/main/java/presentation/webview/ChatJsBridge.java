/*
 * Exposes three methods to page JavaScript and forwards each one to the ChatListener, then reports
 * its name through the superclass's onJsCall; with a null listener a call does nothing, not even
 * that report.
 */
package presentation.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import io.jaldafen.android.presentation.mvp.web_view.CarrotWebView;

public class ChatJsBridge extends BaseWebView implements ChatWebContract{

    private Context context;
    private ChatListener listener;

    public ChatJsBridge(Context context, ChatListener listener, CarrotWebView webView) {
        super(webView);
        this.context = context;
        this.listener = listener;
    }

    @JavascriptInterface
    public void endList() {
        if (listener != null) {
            listener.onListEnd();

            super.onJsCall("endList");
        }
    }

    @JavascriptInterface
    public void iframeOnload() {
        if (listener != null) {
            listener.onIframeLoaded();

            super.onJsCall("iframeOnload");
        }
    }

    @JavascriptInterface
    public void selectConversation(String conversationId) {
        if (listener != null) {
            // String.valueOf turns a null id into the text "null", so the listener never receives
            // null here.
            listener.onConversationSelected(context, String.valueOf(conversationId));
            super.onJsCall("selectConversation");
        }
    }
}
