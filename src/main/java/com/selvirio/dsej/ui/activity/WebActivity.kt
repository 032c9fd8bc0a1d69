/*
 * Shows a web page whose URL comes from the launch intent and decides what its title bar displays:
 * a fixed title from the intent, the page's own title, or no bar at all. onPostCreate reads the
 * intent extras and sets usePageTitle before it loads the URL. Later page-title callbacks and
 * title-bar toggles read that flag or change it. The browse extensions build the intent extras and
 * start any WebActivity subclass. Page JavaScript can call onRequestCollect, which answers by
 * calling collSuccess() in the page.
 */
package com.selvirio.dsej.ui.activity

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.selvirio.dsej.R
import kotlinx.android.synthetic.main.title_bar.*
import org.jetbrains.anko.startActivity

open class WebActivity : BaseWebActivity() {
    /**
     * True only while the bar is visible and the intent carries no title; onReceivedTitle writes
     * the page title to the bar only while it is true.
     */
    private var usePageTitle: Boolean = true
    override fun onCreateTitleView(inflater: LayoutInflater, container: ViewGroup): View? {
        return inflater.inflate(R.layout.title_bar, container, false)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The bar is shown when the extra is absent, because the default is true.
        if (intent.getBooleanExtra(PARAM_SHOW_TITLE_BAR, true)) {
            val title = intent.getStringExtra(PARAM_TITLE)
            if (title != null) {
                titleBar.title = title
                usePageTitle = false
            }
            titleBar.setActivityBackAction(this)
        } else {
            usePageTitle = false
            titleBar.visibility = View.GONE
        }
        val url = intent.getStringExtra(PARAM_URL)
        // With no URL there is nothing to load, so the screen closes at once.
        if (url == null)
            finish()
        else
            loadUrl(url)

    }

    override fun onHideTitleBar(isHidden: Boolean) {
        if (isHidden) {
            usePageTitle = false
            titleBar.visibility = View.GONE
        } else {
            // When the bar comes back, page titles are used again only if the intent gave no fixed
            // title.
            usePageTitle = intent.getStringExtra(PARAM_TITLE) == null
            titleBar.visibility = View.VISIBLE
        }
    }

    override fun onReceivedTitle(title: String?) {
        if (usePageTitle)
            titleBar.title = title
    }

    /**
     * WebView calls this from a background thread, so the reply to the page is posted to the UI
     * thread.
     */
    @JavascriptInterface
    fun onRequestCollect() {
        Log.i("BaseWebActivity", "JS::Request collect.")
        runOnUiThread {
            webView().evaluateJavascript("collSuccess()", null)
        }
    }
}

const val PARAM_URL = "url"

const val PARAM_TITLE = "title"

const val PARAM_SHOW_TITLE_BAR = "show_title_bar"

internal inline fun <reified T : WebActivity> Context.browse(url: String, vararg params: Pair<String, Any?>, title: String? = null, showTitleBar:Boolean=true) {
    // The caller's pairs come after these three in the array handed to startActivity; a null title
    // yields no usable title extra.
    val extraParams = arrayOf<Pair<String, Any?>>(PARAM_URL to url, PARAM_TITLE to title, PARAM_SHOW_TITLE_BAR to showTitleBar)
    val realParams = extraParams + params
    startActivity<T>(*realParams)
}

internal inline fun <reified T : WebActivity> Fragment.browse(url: String, vararg params: Pair<String, Any?>, title: String? = null, showTitleBar: Boolean=true) {
    // Nothing starts while the fragment has no host activity.
    val activity = getActivity()
    if (activity != null) {
        val extraParams = arrayOf<Pair<String, Any?>>(PARAM_URL to url, PARAM_TITLE to title, PARAM_SHOW_TITLE_BAR to showTitleBar)
        val realParams = extraParams + params
        activity.startActivity<T>(*realParams)
    }
}
