package com.selvirio.dsej.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvirio.dsej.R
import com.selvirio.dsej.util.X5WebView
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * The 96811 tab: a page of the bundled web app in an X5 view. Back goes back in the page first.
 */
open class BlankFragment : Fragment() {
    protected open val pageUrl = "file:///android_asset/dist/index.html#/"

    private val webView get() = view?.findViewById<X5WebView>(R.id.webView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_web, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
            }
            loadUrl(pageUrl)
        }
    }

    /**
     * Returns true when Back was used to go back in the page.
     */
    fun onBackPressed(): Boolean {
        val webView = webView ?: return false
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }
}
