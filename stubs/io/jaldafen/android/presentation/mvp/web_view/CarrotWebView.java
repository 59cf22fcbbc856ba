// Stands for the chat SDK's web view of its chat page (the SDK is not served by any registry here):
// a scroll-observing web view with JavaScript on, to which a bridge is added by name.
package io.jaldafen.android.presentation.mvp.web_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

public class CarrotWebView extends ObservableWebView {

    @SuppressLint("SetJavaScriptEnabled")
    public CarrotWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    @SuppressLint("JavascriptInterface")
    public void addBridge(Object bridge, String name) {
        addJavascriptInterface(bridge, name);
    }
}
