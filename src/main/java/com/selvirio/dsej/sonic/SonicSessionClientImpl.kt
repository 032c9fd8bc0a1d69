package com.selvirio.dsej.sonic

import android.os.Bundle
import com.tencent.sonic.sdk.SonicSessionClient
import com.tencent.smtt.sdk.WebView

/**
 * Loads what a Sonic session hands over into the bound X5 web view.
 */
class SonicSessionClientImpl : SonicSessionClient() {
    private var webView: WebView? = null

    fun bindWebView(webView: WebView) {
        this.webView = webView
    }

    override fun loadUrl(url: String, extraData: Bundle?) {
        webView?.loadUrl(url)
    }

    override fun loadDataWithBaseUrl(baseUrl: String, data: String, mimeType: String, encoding: String, historyUrl: String) {
        webView?.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }
}
