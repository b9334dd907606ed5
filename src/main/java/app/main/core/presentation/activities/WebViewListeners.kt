package app.main.core.presentation.activities

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import mm.com.remax.R

/** Keeps the pages the web view opens inside it. */
class SimpleWebViewClient(private val activity: Activity, private val webView: WebView) : WebViewClient()

/** The toolbar's back: a page back in the web view first, then leaves the screen. */
class WebBackListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        val webView = activity.findViewById<WebView>(R.id.webView)
        if (webView.canGoBack()) webView.goBack() else activity.onBackPressed()
    }
}
