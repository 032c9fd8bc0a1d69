package com.selvirio.dsej.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.selvirio.dsej.R
import kotlinx.android.synthetic.main.title_bar.*

open class WebActivity : BaseWebActivity() {
    // Stays true only while page titles may replace the title bar text; an explicit title extra or
    // a hidden bar turns it off.
    private var setTitle: Boolean = true
    override fun onCreateTitleView(inflater: LayoutInflater, container: ViewGroup): View? {
        return inflater.inflate(R.layout.title_bar, container, false)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val intent = intent
        // The bar is shown unless the caller passes false; a title extra pins the bar text so
        // later page titles never overwrite it.
        if (intent.getBooleanExtra(PARAM_SHOW_TITLE_BAR, true)) {
            val title = intent.getStringExtra(PARAM_TITLE)
            if (title != null) {
                titleBar.title = title
                setTitle = false
            }
            titleBar.setActivityBackAction(this)
        } else {
            setTitle = false
            titleBar.setVisibility(View.GONE)
        }
        val url = intent.getStringExtra(PARAM_URL)
        // Without a URL there is nothing to show, so the activity closes instead of staying blank.
        if (url == null)
            finish()
        else
            loadUrl(url)

    }

    override fun onHideTitleBar(isHidden: Boolean) {
        if (isHidden) {
            setTitle = false
            titleBar.setVisibility(View.GONE)
        } else {
            setTitle = intent.getStringExtra(PARAM_TITLE) == null
            titleBar.setVisibility(View.VISIBLE)
        }
    }

    override fun onReceivedTitle(title: String?) {
        if (setTitle)
            titleBar.title = title
    }

    // Called from page script on a background thread, so the reply to the page is posted to the UI
    // thread.
    @JavascriptInterface
    fun onRequestCollect() {
        Log.i("BaseWebActivity", "JS::Request collect.")
        runOnUiThread(object : Runnable {
            override fun run() {
                webView().evaluateJavascript("collSuccess()", null)
            }
        })
    }
}
