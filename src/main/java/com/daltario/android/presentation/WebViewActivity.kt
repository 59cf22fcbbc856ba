/*
 * Shows a web page in a WebView whose URL comes from the "url" intent extra that newIntent writes.
 * initViews moves the view below the status bar, shows the progress bar through showLockDialog,
 * then loads the URL. The client hides the progress bar when a page finishes and loads every
 * followed link in this same WebView. Back presses step through the WebView's history before
 * closing the activity.
 */
package com.daltario.android.presentation

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.BaseActivity
import com.selfwork.android.R
import app.common.WindowUtils
import app.common.hide
import app.common.setTopMargin
import app.common.show
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseActivity() {

    private val layoutId = R.layout.activity_web_view

    companion object {

        /**
         * The "url" key here must match the key that initViews reads.
         */
        fun newIntent(
            context: Context?,
            url: String
        ): Intent = Intent(context, WebViewActivity::class.java)
            .putExtra("url", url)
    }

    override fun onBackPressed() {
        // Links never leave this WebView, so its history holds every page visited since the
        // activity opened.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun getLayoutResId(): Int = layoutId

    // The base class's lock calls map to the inline progress bar here, with showLockDialog further
    // down doing the reverse.
    override fun dismissLockDialog() = progressBar.hide()

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(savedInstanceState: Bundle?) {
        // A top margin equal to the status bar height keeps the page from sitting under it.
        webView.setTopMargin(WindowUtils.statusBarHeight())
        showLockDialog()
        val webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // This runs after each page finishes, so link navigations also end with the bar
                // hidden and the view shown.
                dismissLockDialog()
                view.show()
            }

            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app; this overload is the one called before API 24.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            // From API 24 the system calls this overload instead, with the same effect.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest
            ): Boolean {
                view.loadUrl(request.url.toString())
                return true
            }
        }
        with(webView) {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            setWebViewClient(webViewClient)
            // Missing extras fail the cast below; a missing "url" entry falls back to the default page
            val extras = intent.extras
            val url = if (extras == null) {
                null
            } else {
                val value = extras.get("url") ?: "https://portal.example"
                if (value !is String) {
                    throw ClassCastException("Property url has different class type")
                }
                value
            }
            loadUrl(url as String)
        }
    }

    override fun showLockDialog() = progressBar.show()
}
