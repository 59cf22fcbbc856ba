/*
 * A WebView that forwards every scroll change to one optional listener of its own interface type.
 * The listener receives the view and the new and previous scroll offsets.
 */
package io.jaldafen.android.presentation.mvp.web_view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

    private OnScrollChangeListener scrollChangeListener;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnScrollChangeListener getOnScrollChangeListener() {
        return scrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The listener is called after super has handled the scroll. It receives this view, then
        // the new x and y, then the old x and y.
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Setting a listener replaces any earlier one, and null turns notifications off.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener l) {
        scrollChangeListener = l;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
