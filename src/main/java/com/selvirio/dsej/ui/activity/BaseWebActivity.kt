/*
 * Hosts a WebView that shows H5 pages and exposes this activity to their JavaScript as
 * AndroidContext, so pages can go back, close, read the user token, ask for login, share, dial and
 * pay. onCreate sets the layout, configures the WebView through init, then adds an optional title
 * view from the subclass; subclasses also react through onReceivedTitle and onHideTitleBar.
 * currentPageUrl is set on every page start and gates getUserToken through isOwnPage. File
 * choosers and WeChat pay leave through startActivityForResult and return in onActivityResult,
 * which routes by request code and clears the pending callback; Alipay results return through
 * mHandler instead, and both payment paths end in onOrderSuccessRedirect.
 */
package com.selvirio.dsej.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.selvirio.dsej.BASE_URL
import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.util.ImageFilePath
import com.selvirio.dsej.util.PayResult
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.ShareData
import com.selvirio.dsej.vo.WXOrder
import com.selvirio.dsej.wxapi.WXPayEntryActivity
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import java.io.File
import java.io.IOException

import org.jetbrains.anko.startActivity

/**
 * WebView和Activity的封装, 通过AndroidContext向H5页面提供原生接口
 */
abstract class BaseWebActivity : AppCompatActivity() {
    /**
     * Pending callback from the single-Uri openFileChooser entries; it is answered and cleared in
     * onActivityResult under FILECHOOSER_RESULTCODE.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Photo path handed to the camera app, used as the chosen file when the chooser returns OK
     * without data.
     */
    private var mCameraPhotoPath: String? = null
    /**
     * Pending callback from onShowFileChooser, answered and cleared under INPUT_FILE_REQUEST_CODE
     * in onActivityResult.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Message what-code for Alipay results posted from the pay thread to mHandler.
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2
    // 当前页面地址, 只有本地页面和本应用服务器的页面可取得用户token
    @Volatile private var currentPageUrl = ""

    /**
     * Handler() binds to the looper of the thread that builds the activity, the main thread, so
     * pay results posted from the background pay thread are handled where UI and WebView calls are
     * allowed.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the map returned by payV2; PayResult reads resultStatus from it.
                val payResult = PayResult(msg.obj as Map<String, String>)
                val resultStatus = payResult.resultStatus
                // Only status "9000" runs the page redirect and the success toast; any other
                // status, including null, shows the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    onOrderSuccessRedirect()
                    Toast.makeText(this@BaseWebActivity, "支付成功",
                            Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@BaseWebActivity, "支付失败",
                            Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * onActivityResult tells results apart only by request code: 1 and 3 are the file choosers and
     * 2 is WeChat pay, so a new request code must not reuse these numbers.
     */
    val INPUT_FILE_REQUEST_CODE = 1
    private val FILECHOOSER_RESULTCODE = 3


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.TRANSLUCENT)
        // setContentView must come before init and the title lookup, because webView() and
        // titleBarContainer are found by id in this layout.
        setContentView(R.layout.activity_web_base)

        // 初始化WebView
        init(this.webView())

        // 初始化标题栏
        val titleView = this.onCreateTitleView(this.layoutInflater, findViewById<FrameLayout>(R.id.titleBarContainer))
        // The base onCreateTitleView returns null, which leaves the container empty.
        if (titleView != null) {
            findViewById<FrameLayout>(R.id.titleBarContainer).addView(titleView)
        }
    }

    /**
     * 加载网页地址
     */
    protected fun loadUrl(url: String) {
        Log.i("BaseWebActivity", "url: ${url}")
        this.webView().loadUrl(url)
    }

    /**
     * Looks the view up on each call instead of caching it; the result is declared non-null, so
     * callers should only use it after setContentView has run in onCreate.
     */
    protected fun webView(): WebView {
        return this.findViewById(R.id.webView)
    }

    /**
     * Subclass hook for a title bar view placed in titleBarContainer; return null for none.
     */
    protected open fun onCreateTitleView(inflater: LayoutInflater, container: ViewGroup): View? {
        return null
    }

    /**
     * Receives each page title from the WebChromeClient; the title may be null.
     */
    protected open fun onReceivedTitle(title: String?) {
    }

    /**
     * Called after every page finishes: false for a fixed list of addresses, true for all others.
     */
    protected open fun onHideTitleBar(isHidden: Boolean) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun init(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                // On a load error the WebView's child views are removed and the errorPage text is
                // shown; it stays visible until the next shouldOverrideUrlLoading call hides it.
                view.removeAllViews()
                val errorPageText = findViewById<TextView>(R.id.errorPage)
                errorPageText.visibility = View.VISIBLE
            }

            // 非http(s)地址不交给WebView加载
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                //隐藏error page
                val errorPageText = findViewById<TextView>(R.id.errorPage)
                errorPageText.visibility = View.GONE
                // Returns true, so the WebView does not load it, for any address not starting with
                // "http"; both http and https pass. For example "tel:123" returns true and the
                // current page stays.
                return !url.startsWith("http")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Recorded at page start so that getUserToken, which is called from the JavaScript
                // thread, checks the page now loading; the field is volatile for that cross-thread
                // read. A null url becomes "", which isOwnPage rejects.
                currentPageUrl = url ?: ""
                super.onPageStarted(view, url, favicon)
            }

            /**
             * 页面加载完成后, 根据地址决定是否隐藏标题栏
             */
            override fun onPageFinished(view: WebView?, url: String) {
                // Exact string comparison, fragment included: an address that differs only by a
                // query string or trailing slash does not match and hides the title bar.
                if (url.contentEquals("file:///android_asset/dist/index.html#/order")||
                        url.contentEquals("file:///android_asset/dist/index.html#/ownactivityweb")||
                        url.contentEquals("file:///android_asset/dist/index.html#/valuecard")||
                        url.contentEquals("http://cards.shop.example/#A01")||
                        url.contentEquals("file:///android_asset/dist/index.html#/couponlist")||
                        url.contentEquals("http://portal.shop.example/")||
                        url.contentEquals("https://jinshuju.net/f/EXpSLI")||
                        url.contentEquals("http://portal.shop.example/")) {
                    onHideTitleBar(false)
                } else {
                    onHideTitleBar(true)
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                // Every SSL error cancels the request, so pages with certificate problems are not
                // shown.
                handler.cancel()
            }

        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView?, valueCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                // The earlier callback is answered with null first, so its page is not left
                // waiting when a new chooser opens.
                if (mFilePathCallback != null) {
                    mFilePathCallback!!.onReceiveValue(null)
                }
                mFilePathCallback = valueCallback

                // 拍照返回
                var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The camera is offered only if some app can handle the capture intent.
                if (takePictureIntent!!.resolveActivity(packageManager) != null) {

                    // Create the File where the photo should go
                    val photoFile: File? = createImageFile()

                    if (photoFile != null) {
                        // The "file:" form is stored so onActivityResult can parse it straight
                        // into a Uri; it replaces the plain path that createImageFile stored.
                        mCameraPhotoPath = "file:" + photoFile.absolutePath
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                    } else {
                        takePictureIntent = null
                    }
                }

                // 选择图片返回
                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "image/*"

                // The camera intent goes in as EXTRA_INITIAL_INTENTS so the chooser lists it
                // beside the image pickers; the array is empty when no camera app exists.
                val intentArray: Array<Intent> = if (takePictureIntent != null) {
                    arrayOf(takePictureIntent)
                } else {
                    arrayOf()
                }

                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

                // The pick arrives in onActivityResult under INPUT_FILE_REQUEST_CODE.
                this@BaseWebActivity.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE)

                // Returning true tells the WebView that valueCallback will be answered;
                // onActivityResult always answers it, with null on cancel.
                return true
            }

            // 旧版文件选择入口
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "image/*"
                this@BaseWebActivity.startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE)
            }

            fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "image/*"
                this@BaseWebActivity.startActivityForResult(
                        Intent.createChooser(i, "Image Chooser"),
                        FILECHOOSER_RESULTCODE)
            }

            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "image/*"
                this@BaseWebActivity.startActivityForResult(Intent.createChooser(i, "Image Chooser"), this@BaseWebActivity.FILECHOOSER_RESULTCODE)

            }

            // Forwards each page title to the activity's overridable onReceivedTitle.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                this@BaseWebActivity.onReceivedTitle(title)
            }
        }

        // 可调试的构建开启chrome窗口从而能通过DevTool调试H5
        WebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        // 将当前Activity暴露给H5, H5可通过window.AndroidContext调用原生接口
        webView.addJavascriptInterface(this, "AndroidContext")

        val settings = webView.settings
        // 不加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }
        settings.blockNetworkImage = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.allowFileAccess = true
        settings.loadsImagesAutomatically = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // 启用DOM存储和数据库
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        // 启用js脚本
        settings.javaScriptEnabled = true
        settings.displayZoomControls = false
        settings.builtInZoomControls = false
        // A text zoom of 100 keeps page text at the page's own size.
        settings.textZoom = 100
        // 启用缓存
        settings.setAppCacheEnabled(true)
        // The app cache is stored in a "webcache" folder under the app's cache directory.
        settings.setAppCachePath(File(webView.context.cacheDir, "webcache").path)
    }

    /**
     * Back first walks the WebView history and leaves the activity only when there is no earlier
     * page.
     */
    override fun onBackPressed() {
        // If the WebView recorded any back steps in history, go to that page
        if (webView().canGoBack()) {
            webView().goBack()
        } else {
            super.onBackPressed() // default back button behavior
        }
    }

    /**
     * The WebView is destroyed before super.onDestroy, while the view is still reachable by id.
     */
    override fun onDestroy() {
        // 释放WebView
        findViewById<WebView>(R.id.webView)?.destroy()

        super.onDestroy()
    }

    /**
     * 协议接口1: onBack 返回
     */
    @JavascriptInterface
    fun onBack() {
        // Bridge calls arrive off the UI thread, so back handling, which touches the WebView, is
        // posted to the UI thread.
        runOnUiThread { onBackPressed() }
    }

    /**
     * 协议接口2: onClose 关闭当前页面
     */
    @JavascriptInterface
    fun onClose() {
        // Calls finish directly on the calling thread, without runOnUiThread.
        finish()
    }

    /**
     * 协议接口3: getUserToken, 其他页面得到null
     */
    @JavascriptInterface
    fun getUserToken(): String? {
        // Uses the address from the latest onPageStarted, so a page not accepted by isOwnPage gets
        // null.
        if (!isOwnPage(currentPageUrl)) {
            return null
        }
        // The current token value, which may itself be null.
        return Injection.appModule.currentToken.value
    }

    /**
     * 协议接口4: onLogin 请求登录界面
     */
    @JavascriptInterface
    fun onRequestLogin() {
        Log.i("BaseWebActivity", "JS::Request login.")
        this.runOnUiThread {
            this.startActivity<SignActivity>()
        }
    }

    /**
     * 协议接口5: onRequestShare 请求分享
     */
    @JavascriptInterface
    fun onRequestShare(content: String) {
        // content must be JSON for ShareData; it is parsed on the calling thread, and only the
        // share is posted to the UI thread.
        val shareData = Gson().fromJson(content, ShareData::class.java)
        this.runOnUiThread { onShare(shareData) }
    }

    /**
     * 协议接口6: 拨打电话
     */
    @JavascriptInterface
    fun makeCall(mobile: String) {
        // ACTION_DIAL opens the dialer with the number filled in, e.g. mobile "123" gives tel:123.
        val mIntent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:" + mobile)
        mIntent.data = data

        // The dialer starts only when CALL_PHONE is granted; otherwise the permission is requested
        // with code 1 and the call is not repeated, so the page must call again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) ==
                PackageManager.PERMISSION_GRANTED) {

            startActivity(mIntent)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 1)
        }
    }

    /**
     * 协议接口7: onPay 第三方支付, payType为"1"时使用支付宝, 为"2"时使用微信
     */
    @JavascriptInterface
    fun onPay(data: String, orderNum: String, payType: String) {
        // payType "1": data is the order string passed to payV2 on a new thread, and the result
        // returns through mHandler.
        if (payType == "1") {
            val payRunnable = Runnable {
                val alipay = PayTask(this@BaseWebActivity)
                val result = alipay.payV2(data, true)
                Log.i("msp", result.toString())

                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                // Posting to mHandler moves result handling from the pay thread to the main
                // thread.
                mHandler.sendMessage(msg)

            }
            // 必须异步调用
            val payThread = Thread(payRunnable)
            payThread.start()

        }
        // payType "2": data is WXOrder JSON handed to WXPayEntryActivity under request code 2,
        // handled in onActivityResult. Any other payType does nothing.
        if(payType == "2"){
            val order = Gson().fromJson(data, WXOrder::class.java)
            val intent = Intent(this, WXPayEntryActivity::class.java)
            intent.putExtra("order", order)
            startActivityForResult(intent, 2)
        }
    }

    /**
     * 统一分享方法, 按分享数据中的平台分享网页链接
     */
    private fun onShare(shareData: ShareData) {
        // The share platform comes from the type field of the ShareData.
        val platform = shareData.type.shareMedia

        val web = UMWeb(shareData.link)
        web.title = shareData.title
        web.description = shareData.description
        // The thumbnail is loaded from the image address in the share data.
        web.setThumb(UMImage(this, shareData.imageUrl))

        ShareAction(this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(object : UMShareListener {
                    // Success and error show a toast; cancel and start are silent.
                    override fun onResult(platform: SHARE_MEDIA?) {
                        showToast("分享成功！")
                    }

                    override fun onCancel(platform: SHARE_MEDIA?) {
                    }

                    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                        showToast("分享失败！")
                    }

                    override fun onStart(platform: SHARE_MEDIA?) {
                    }
                })
                .share()
    }

    /**
     * 创建拍照图片文件
     */
    private fun createImageFile(): File {
        // The file is named by the current millisecond on the external storage root, so two calls
        // in the same millisecond return the same file, which the exists check then reuses.
        val image = File(Environment.getExternalStorageDirectory().toString() + "/",
                "${System.currentTimeMillis()}.png")
        mCameraPhotoPath = image.absolutePath
        if (!image.exists()) {
            try {
                image.createNewFile() //创建完成
            } catch (e: IOException) {
                // A creation failure is only printed; the file is still returned.
                e.printStackTrace()
            }
        }
        return image
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // WeChat pay result: OK redirects the page and toasts success, CANCELED toasts
        // cancellation, other codes show nothing.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                onOrderSuccessRedirect()
                Toast.makeText(this, "支付成功",
                        Toast.LENGTH_SHORT).show()
            }
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "支付已取消",
                        Toast.LENGTH_SHORT).show()
            }
        }
        // 旧版文件选择回调
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Nothing to answer when no old-style chooser is pending.
            if (null == mUploadMessage) {
                return
            }
            // Cancelled or empty results become null.
            var result: Uri? = if (null == data || resultCode != RESULT_OK) {
                null
            } else {
                data.data
            }
            result?.let {
                val imagePath = ImageFilePath.getPath(this, it)
                if (!imagePath.isNullOrEmpty())
                    result = Uri.parse("file:///$imagePath")
            }
            // The callback is always answered, null included, then cleared so the next chooser
            // starts fresh.
            mUploadMessage?.onReceiveValue(result)
            mUploadMessage = null
        }
        //A callback is used every time the user presses the HTML form button to select a file.
        else if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            // results stays null on cancel, which the page receives as no selection.
            var results: Array<Uri>? = null
            // Check that the response is a good one
            if (resultCode == RESULT_OK) {
                // A photo written to EXTRA_OUTPUT comes back without data, so the stored photo
                // path becomes the result.
                if (data == null || data.dataString == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        val uri = Uri.parse(mCameraPhotoPath)
                        results = arrayOf(uri)
                    }
                } else {
                    val dataString = data.dataString
                    if (dataString != null) {
                        val uri = Uri.parse(dataString)
                        results = arrayOf(uri)
                    }
                }
            }
            mFilePathCallback?.onReceiveValue(results)
            mFilePathCallback = null
        }
    }

    /**
     * 支付成功, 根据约定通知H5页面
     */
    fun onOrderSuccessRedirect() {
        // The loaded page must define a global onOrderSuccessRedirect function for the redirect to
        // run.
        val script = "javascript:onOrderSuccessRedirect()"

        // evaluateJavascript runs on the calling thread; both callers, mHandler and
        // onActivityResult, run on the main thread.
        this.webView().evaluateJavascript(script) { _ ->
            // 忽略返回值
        }
    }
}

/**
 * A bundled page or one from the app's server, the only pages that may read the user's token.
 */
internal fun isOwnPage(url: String) =
        (url.startsWith("file:///android_asset/") || url.startsWith("$BASE_URL/")) && !url.contains("..")
