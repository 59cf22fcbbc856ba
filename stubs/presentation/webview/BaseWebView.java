// Stands for the chat SDK's base of its JavaScript bridges (the SDK is not served by any registry
// here): it keeps the web view it serves and logs each call the page makes.
package presentation.webview;

import android.util.Log;

import io.jaldafen.android.presentation.mvp.web_view.CarrotWebView;

public class BaseWebView {
    private final CarrotWebView webView;

    public BaseWebView(CarrotWebView webView) {
        this.webView = webView;
    }

    public CarrotWebView getWebView() {
        return webView;
    }

    protected void onJsCall(String name) {
        Log.d("ChatWebView", "JS call: " + name);
    }
}
