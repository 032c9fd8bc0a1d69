/*
 * An abstract activity hosts a WebView and connects its page script to native features. Page
 * script calls the methods exposed under the name AndroidContext to go back, close, fetch the
 * user's token, ask for login, share or pay. An Alipay payment runs on a worker thread, and its
 * result returns through mHandler. A WeChat payment comes back through onActivityResult. Both
 * success paths call onOrderSuccessRedirect, which runs a function in the page. Subclasses can
 * supply a title view and respond to page titles and to the show-or-hide signal sent when each
 * page finishes loading.
 */
package com.selvirio.dsej.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.util.PayResult
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.ShareData
import com.selvirio.dsej.vo.WXOrder
import com.selvirio.dsej.wxapi.WXPayEntryActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import java.io.File

import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

/**
 * Provide you an empty webview activity for web rendering.
 */
abstract class BaseWebActivityNoTecent : AppCompatActivity() {
    /**
     * Message what code that carries a finished Alipay result from the worker thread in onPay to
     * mHandler; handleMessage ignores any other what value.
     */
    private val SDK_PAY_FLAG = 1
    // The page being shown; only a bundled page or one from the app's server gets the user's token.
    @Volatile private var currentPageUrl = ""

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the activity, normally the main thread; that lets the pay thread's result reach Toast and
     * evaluateJavascript on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the map returned by payV2; PayResult wraps it so the status can
                    // be read.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the page is notified before the toast shows; every other
                        // status string goes to the failure branch.
                        this@BaseWebActivityNoTecent.onOrderSuccessRedirect()
                        Toast.makeText(this@BaseWebActivityNoTecent, "支付成功", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@BaseWebActivityNoTecent, "支付失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init Activity Setting
        window.setFormat(PixelFormat.TRANSLUCENT)


        // The layout must be set before webView() and the find calls below, because they look up
        // views in it.
        setContentView(R.layout.activity_web_base_tecent)
        // The clients, the script bridge and the settings are applied once per activity instance.
        webView()?.let { init(it) }
        // A subclass may return a title view to put in the container; the default null leaves the
        // container empty.
        val titleBar = onCreateTitleView(layoutInflater, find(R.id.titleBarContainerNotecent))
        if (titleBar != null) {
            find<FrameLayout>(R.id.titleBarContainerNotecent).addView(titleBar)
        }
    }

    /**
     * @brief Load the web content
     */
    protected fun loadUrl(url: String) {
        Log.i("BaseWebActivityNoTecent", "url: $url")
        webView()?.loadUrl(url)
    }

    /**
     * The WebView is looked up by id on each call rather than kept in a field.
     */
    protected fun webView() = find<WebView>(R.id.webViewNotent)

    /**
     * Subclass hooks: the title view is built once in onCreate, titles come from the chrome
     * client, and isHidden is sent after every finished page.
     */
    protected open fun onCreateTitleView(inflater: LayoutInflater, container: ViewGroup): View? = null
    protected open fun onReceivedTitle(title: String?) {}
    protected open fun onHideTitleBar(isHidden: Boolean) {}

    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun init(webView: WebView) {
        // Fill webView as WebViewClient
        webView.webViewClient = object : WebViewClient() {
            // Clears the WebView's child views and shows the error text; the text stays visible
            // until a later navigation passes through shouldOverrideUrlLoading.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                view.removeAllViews()
                val errorInfoView = find<TextView>(R.id.errorPageNotent)
                errorInfoView.visibility = View.VISIBLE
            }

            // Any URL not starting with http (https also matches) returns true, so the WebView
            // does not load it; web links load in place.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                val errorInfoView = find<TextView>(R.id.errorPageNotent)
                errorInfoView.visibility = View.GONE

                return !url.startsWith("http")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Recorded at page start so that getUserToken checks the page now loading; a null
                // URL becomes an empty string.
                currentPageUrl = url ?: ""
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String) {
                // These are exact string matches, fragment included: only these five URLs show the
                // title bar (isHidden false). For example, ...#/order shows it, while
                // ...#/order?x=1 hides it.
                if (url.contentEquals("file:///android_asset/dist/index.html#/order") ||
                        url.contentEquals("file:///android_asset/dist/index.html#/ownactivityweb") ||
                        url.contentEquals("file:///android_asset/dist/index.html#/valuecard") ||
                        url.contentEquals("http://vb.portal.example/#A01") ||
                        url.contentEquals("file:///android_asset/dist/index.html#/couponlist")) {
                    onHideTitleBar(false)
                } else {
                    onHideTitleBar(true)
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any certificate error aborts that load.
                handler?.cancel()
            }
        }

        // For change webpage's title
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                this@BaseWebActivityNoTecent.onReceivedTitle(title)
            }
        }

        // Init webView's Settings
        WebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        // Page script reaches this activity's @JavascriptInterface methods through the global
        // object AndroidContext.
        webView.addJavascriptInterface(this, "AndroidContext")
        with(webView.settings) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, http resources inside an https page are blocked.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            blockNetworkImage = false
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = true
            loadsImagesAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

            // Cache
            domStorageEnabled = true
            databaseEnabled = true

            javaScriptEnabled = true
            displayZoomControls = false
            builtInZoomControls = false
            // Fixes text scale at 100 percent whatever the system font size.
            textZoom = 100

            setAppCacheEnabled(true)
            // App cache files go under the app's cache directory in a webcache folder.
            webView.context.cacheDir.let { setAppCachePath((File(it, "webcache")).path) }
        }
    }

    override fun onBackPressed() {
        // Back moves through the WebView history first; the activity closes only when no history
        // is left.
        if (webView().canGoBack()) {
            webView().goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        findViewById<WebView>(R.id.webViewNotent)?.destroy()
        super.onDestroy()
    }

    @JavascriptInterface
    fun onBack() {
        // Bridge methods are called on a WebView background thread, so the back navigation is
        // posted to the UI thread.
        runOnUiThread { this.onBackPressed() }
    }

    @JavascriptInterface
    fun onClose() {
        this.finish()
    }

    @JavascriptInterface
    fun getUserToken(): String? {
        // Any page that isOwnPage rejects gets null instead of the token.
        if (!isOwnPage(currentPageUrl)) return null
        return Injection.appModule.currentToken.value
    }

    @JavascriptInterface
    fun onRequestLogin() {
        Log.i("BaseWebActivity", "JS::Request login.")
        runOnUiThread { this@BaseWebActivityNoTecent.startActivity<SignActivity>() }
    }

    @JavascriptInterface
    fun onRequestShare(content: String) {
        // content must be JSON that matches ShareData; parsing happens on the bridge thread, and
        // only the share itself runs on the UI thread.
        val shareData = Gson().fromJson(content, ShareData::class.java)
        runOnUiThread { this.onShare(shareData) }
    }

    @JavascriptInterface
    fun onPay(data: String,price:String,payType:String) {
        // payType "1" sends data straight to Alipay's payV2, and "2" parses data as WXOrder JSON
        // for WeChat; any other value does nothing.
        if(payType=="1"){
            // payV2 waits for the payment outcome, so it runs on a new thread and hands its result
            // back through mHandler.
            val payRunnable = Runnable {
                // 构造PayTask 对象
                val alipay = PayTask(this@BaseWebActivityNoTecent)
                // 调用支付接口，获取支付结果
                val result = alipay.payV2(data, true)

                Log.i("msp", result.toString())

                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }

            val payThread = Thread(payRunnable)
            payThread.start()
        }
        if(payType=="2"){
            val order = Gson().fromJson(data, WXOrder::class.java)
            val i = Intent(this, WXPayEntryActivity::class.java)
            i.putExtra("order", order)
            // Request code 2 is the value that onActivityResult matches.
            this.startActivityForResult(i, 2)
        }

    }

    /**
     * @brief
     * To distribute to different social platform
     */
    private fun onShare(shareData: ShareData) {
        // The type field of ShareData decides the target platform.
        val platform = shareData.type.shareMedia

        val link = UMWeb(shareData.link)
        link.setTitle(shareData.title)
        link.setDescription(shareData.description)
        link.setThumb(UMImage(this, shareData.imageUrl))

        // Only a result or an error shows a toast; cancel and start do nothing.
        ShareAction(this).setPlatform(platform)
                .withMedia(link)
                .setCallback(object : UMShareListener {
                    override fun onResult(platform: SHARE_MEDIA?) {
                        this@BaseWebActivityNoTecent.showToast("分享成功！")
                    }

                    override fun onCancel(platform: SHARE_MEDIA?) {
                    }

                    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                        this@BaseWebActivityNoTecent.showToast("分享失败！")
                    }

                    override fun onStart(platform: SHARE_MEDIA?) {
                    }
                })
                .share()
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK and RESULT_CANCELED show a toast; any other result code passes silently.
        if (requestCode == 2) {
            // if success
            if (resultCode == Activity.RESULT_OK) {
                onOrderSuccessRedirect()

                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show()
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * @brief onOrderSuccessRedirect
     * Calls the page's onOrderSuccessRedirect() script function.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun onOrderSuccessRedirect() {
        // Calls a global function that the page must define, ignoring its return value; both
        // callers run on the UI thread.
        webView().evaluateJavascript("javascript:onOrderSuccessRedirect()", ValueCallback<String> { })
    }


}
