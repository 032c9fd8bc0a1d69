/*
 * Runs the app's main screen: a bottom navigation bar switches among five fragments that share one
 * container, next to a web view whose page is loaded through a Sonic session. onCreate does the
 * setup in order: it prepares the Sonic engine and session, configures the web view, adds the
 * fragments once, wires the navigation, forwards push-notification extras to other activities, and
 * starts an update check. The update check runs on an OkHttp worker thread and moves to the UI
 * thread before it reveals an update panel that is part of the layout. The fragment tags link
 * creation, tab switching and back handling, so all three must agree on the order.
 */
package com.selvirio.dsej.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import cn.jzvd.JZVideoPlayer
import com.google.gson.Gson
import com.selvirio.dsej.BASE_URL
import com.selvirio.dsej.R
import com.selvirio.dsej.sonic.SonicRuntimeImpl
import com.selvirio.dsej.sonic.SonicSessionClientImpl
import com.selvirio.dsej.ui.fragment.BlankCommunityFragment
import com.selvirio.dsej.ui.fragment.BlankFragment
import com.selvirio.dsej.ui.fragment.BlankShopFragment
import com.selvirio.dsej.ui.fragment.NewsFragment
import com.selvirio.dsej.ui.fragment.UserProfileFragment
import com.selvirio.dsej.util.X5WebView
import com.selvirio.dsej.vo.VersionInfoVo
import com.tencent.smtt.sdk.WebSettings
import com.tencent.sonic.sdk.SonicCacheInterceptor
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig
import com.tencent.sonic.sdk.SonicSessionConnection
import com.tencent.sonic.sdk.SonicSessionConnectionInterceptor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.startActivity
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

class MainActivity : AppCompatActivity() {
    /**
     * Position i here must match the fragments array in onCreate and the index chosen in
     * onNavigationItemSelected. Reordering one without the others shows the wrong tab.
     */
    private val fragmentTags = arrayOf("NEWS", "PROMOTION", "COMMUNITY", "USER_PROFILE", "BLANK_WEBVIEW")

    /**
     * Stays null if createSession returns null. In that case no client is bound to a session.
     */
    private var sonicSession: SonicSession? = null

    private var loadPageWebView: X5WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The engine is process-wide and is created only when no instance exists yet, so a
        // recreated activity reuses the earlier engine.
        if(!SonicEngine.isGetInstanceAllowed()) {
            // Create config for engine.
            val sonicRuntime = SonicRuntimeImpl(application)
            val sonicConfig = SonicConfig.Builder().build()

            // The Sonic Engine is singleton, so it should be created firstly, preferably in method Application.onCreate().
            SonicEngine.createInstance(sonicRuntime, sonicConfig)
        }

        val sessionConfigBuilder = SonicSessionConfig.Builder()
        sessionConfigBuilder.setSupportLocalServer(true)
        // Returns null for every session, so this interceptor never hands cached page data to the
        // session.
        sessionConfigBuilder.setCacheInterceptor(object: SonicCacheInterceptor(null) {
            override fun getCacheData(session: SonicSession): String? {
                return null
            }
        })

        // Serve the page from the bundled offline asset.
        sessionConfigBuilder.setConnectionInterceptor(object: SonicSessionConnectionInterceptor() {
            override fun getConnection(session: SonicSession, intent: Intent): SonicSessionConnection {
                // Each session connection gets this activity, which the connection holds only
                // through a weak reference.
                return OfflinePkgSessionConnection(this@MainActivity, session, intent)
            }
        })

        // Create Sonic Session.
        sonicSession = SonicEngine.getInstance().createSession("file:///android_asset/dist/index.html#/", sessionConfigBuilder.build())

        val sonicSessionClient = SonicSessionClientImpl()
        // When no session was created, binding is skipped. The client is still attached to the web
        // view below.
        sonicSession?.bindClient(sonicSessionClient)

        val webView = findViewById<X5WebView>(R.id.loadPage)
        this.loadPageWebView = webView
        val webSettings = webView.settings

        // The mixed-content setter is only called on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }

        webSettings.blockNetworkImage = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.allowFileAccess = true
        webSettings.loadsImagesAutomatically = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = false
        webSettings.textZoom = 100
        webSettings.setAppCacheEnabled(true)
        // The app cache lives under cacheDir/webcache, so it is removed together with the app's
        // cache directory.
        webSettings.setAppCachePath(File(applicationContext.cacheDir, "webcache").path)
        // The client needs its web view before clientReady tells the session it can deliver the
        // page.
        sonicSessionClient.bindWebView(webView)
        sonicSessionClient.clientReady()

        // Fragments are added only on a fresh start. After recreation, the FragmentManager
        // restores them under the same tags, and adding them again would create duplicates.
        if (savedInstanceState == null) {
            val fragments = arrayOf(
                    NewsFragment(),
                    BlankShopFragment(),
                    BlankCommunityFragment(),
                    UserProfileFragment(),
                    BlankFragment()
            )

            val transaction = supportFragmentManager.beginTransaction()

            fragments.forEachIndexed { idx, fragment ->
                transaction.add(R.id.container, fragment, fragmentTags[idx])

                // Only index 0 (NEWS) stays visible at first, which matches the first tab.
                if (idx > 0) {
                    transaction.hide(fragment)
                }
            }

            transaction.commit()
        }

        val navigation: BottomNavigationView = findViewById(R.id.navigation)

        navigation.disableShiftMode()

        navigation.setOnNavigationItemSelectedListener(::onNavigationItemSelected)

        // Push type "1" opens a news detail for the integer id in push_cnt_url. A missing id makes
        // getIntExtra return 0, so the check fails and nothing opens. Inside this block, the local
        // val intent shadows the activity's intent.
        if (intent.getStringExtra("push_cnt_type")=="1" && intent.getIntExtra("push_cnt_url",0) > 0){
            val intent = intentForNewsDetailActivity(intent.getIntExtra("push_cnt_url",0))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        }

        // Type "2" reuses the launching intent itself and redirects it to WebViewActivity with all
        // its extras. push_cnt_url is read and stored here as a string, unlike the integer read
        // for type "1".
        if(intent.getStringExtra("push_cnt_type")=="2") {
            intent.putExtra("push_cnt_url", intent.getStringExtra("push_cnt_url"))
            intent.setClass(this, WebViewActivity::class.java)
            startActivity(intent)
        }

        // Runs on every onCreate, including after recreation.
        checkUpdate(this)
    }

    private class OfflinePkgSessionConnection: SonicSessionConnection{
        /**
         * The weak reference keeps a pending connection from holding the activity alive.
         */
        private val context : WeakReference<Context>

        constructor(context : Context, session: SonicSession, intent: Intent) :super(session, intent) {
            this.context = WeakReference(context)
        }

        /**
         * Opens the bundled sonic-demo-index.html asset as responseStream and returns 0. Returns
         * -1 if the context was already collected or the asset could not be opened.
         */
        override fun internalConnect(): Int {
            val ctx = context.get()
            if(ctx != null){
                try{
                    val offlineHtmlInputStream = ctx.assets.open("sonic-demo-index.html")
                    responseStream = BufferedInputStream(offlineHtmlInputStream)
                    return 0
                }catch(e: Throwable){
                    e.printStackTrace()
                }
            }
            return -1
        }

        /**
         * Returns whatever stream internalConnect stored.
         */
        override fun internalGetResponseStream(): BufferedInputStream {
            return responseStream
        }

        override fun disconnect() {
            if (responseStream != null) {
                try {
                    responseStream.close()
                } catch (e: IOException ) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * The response code is fixed and the header map is empty, because an asset read has no
         * HTTP response of its own.
         */
        override fun getResponseCode(): Int {
            return 200
        }

        override fun getResponseHeaderFields(): MutableMap<String, MutableList<String>> {
            return HashMap<String, MutableList<String>>(0)
        }

        override fun getResponseHeaderField(key: String): String {
            return ""
        }
    }

    /**
     * Builds a new OkHttpClient on each call and enqueues the request. The callbacks therefore run
     * on an OkHttp background thread, not the main thread. A failed request is ignored.
     */
    private fun checkUpdate(mainActivity: MainActivity) {
        val okHttpClient = OkHttpClient()
        val request = Request.Builder()
                .url("$BASE_URL/ncms/app/getUpdateVersion?platform=android")
                .build()
        val call = okHttpClient.newCall(request)
        call.enqueue(object : Callback{
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                try{
                    val gson = Gson()
                    // A null body, unparsable JSON or a missing entity all throw, and the catch
                    // below swallows the exception, so no panel appears.
                    val versionInfoVo = gson.fromJson(response.body()!!.string(), VersionInfoVo::class.java)
                    if(versionInfoVo.result_code == "000") {
                        // Compares the server's version code with the installed one. For example,
                        // server 12 against installed 11 continues, while 11 against 11 stops.
                        if(versionInfoVo.entity.app_version_code > mainActivity.packageManager.getPackageInfo(mainActivity.packageName, 0).versionCode){
                            // Even with a newer version available, the panel shows only when
                            // is_update is 1.
                            if(versionInfoVo.entity.is_update == 1){
                                // Views may only be touched on the main thread
                                mainActivity.runOnUiThread {
                                    showUpdateDialog(mainActivity, versionInfoVo)
                                }
                            }
                        }
                    }
                }catch(e: Exception) {
                }
            }

        })

    }

    /**
     * Reveals an overlay view from the activity layout rather than creating a Dialog. The views
     * must already exist in activity_main.
     */
    private fun showUpdateDialog(mainActivity: MainActivity, versionInfoVo: VersionInfoVo) {
        val updateRelDialog = mainActivity.findViewById<View>(R.id.updateRelDialog)
        updateRelDialog.visibility = View.VISIBLE
        val versionTextView = mainActivity.findViewById<TextView>(R.id.versionTextView)
        val descTextView = mainActivity.findViewById<TextView>(R.id.descTextView)
        val btnOK = mainActivity.findViewById<Button>(R.id.buttonOk)
        val btnCancel = mainActivity.findViewById<Button>(R.id.buttonCancel)

        // When is_must is 1, Cancel is hidden, so the panel cannot be dismissed.
        if(versionInfoVo.entity.is_must == 1){
            btnCancel.visibility = View.GONE
        }

        versionTextView.text = "最新版本:" + versionInfoVo.entity.app_version_name
        descTextView.text = "更新内容:\n" + versionInfoVo.entity.app_desc
        // Hands the download URL to whatever app handles ACTION_VIEW. The panel stays visible
        // afterwards.
        btnOK.setOnClickListener {
            val intent = Intent()
            intent.data = Uri.parse(versionInfoVo.entity.app_downurl)
            intent.action = Intent.ACTION_VIEW
            startActivity(intent)
        }

        btnCancel.setOnClickListener{
            updateRelDialog.visibility = View.GONE
        }
    }

    /**
     * Maps the menu id to an index into fragmentTags. An unknown id throws instead of being
     * ignored.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        val idx = when (item.itemId) {
            R.id.navigation_news -> 0
            R.id.navigation_promotion -> 1
            R.id.navigation_community -> 2
            R.id.navigation_user -> 3
            R.id.navigation_96811 -> 4

            else -> throw IllegalArgumentException("Unknown tab id: ${item.itemId}")
        }

        val fragmentManager = supportFragmentManager

        val transaction = fragmentManager.beginTransaction()

        val fragments = fragmentTags.map { tag ->
            fragmentManager.findFragmentByTag(tag)
        }

        // Exactly one fragment, the one at idx, ends up shown, and every other one is hidden.
        fragments.forEachIndexed { i, fragment ->
            if (i == idx) {
                transaction.show(fragment)
            } else {
                transaction.hide(fragment)
            }
        }

        // Allowing state loss means a tap after onSaveInstanceState does not throw. The tab change
        // may then be missing when state is restored.
        transaction.commitAllowingStateLoss()

        // Returning true makes the navigation view mark the tapped item as selected.
        return true
    }

    /**
     * Opens the same local page as the Sonic session, in WebActivity with a title bar, passing the
     * values as Anko intent extras.
     */
    private fun on96811Click() {
        startActivity<WebActivity>(
                PARAM_URL to "file:///android_asset/dist/index.html#/",
                PARAM_TITLE to "96811",
                PARAM_SHOW_TITLE_BAR to true
        )
    }

    /**
     * Uptime in milliseconds of the back press that last showed the exit toast. 0 means there has
     * been none yet.
     */
    private var backPressedTime = 0L

    override fun onPause() {
        super.onPause()
        // Stops any playing video whenever the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos()
    }

    override fun onDestroy() {
        // Ends the preloading session, so a recreated activity can start a new one for the same page.
        sonicSession?.destroy()
        super.onDestroy()
    }

    /**
     * Back is offered first to each visible fragment that can consume it (true means it was
     * handled), then to a full-screen video, and only then counts toward the double-press exit.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentByTag("BLANK_WEBVIEW").isVisible) {
            if ((supportFragmentManager.findFragmentByTag("BLANK_WEBVIEW") as BlankFragment).onBackPressed()) {
                return
            }
        }

        if (supportFragmentManager.findFragmentByTag("COMMUNITY").isVisible) {
            if ((supportFragmentManager.findFragmentByTag("COMMUNITY") as BlankCommunityFragment).onBackPressed()) {
                return
            }
        }

        if (supportFragmentManager.findFragmentByTag("PROMOTION").isVisible) {
            if ((supportFragmentManager.findFragmentByTag("PROMOTION") as BlankShopFragment).onBackPressed()) {
                return
            }
        }

        if (JZVideoPlayer.backPress()) {
            return
        }

        val currentTime = SystemClock.uptimeMillis()

        // For example, a press at 10,000 ms stores the time and shows the toast. A second press at
        // 11,500 (a gap of 1,500 ms) exits. A second press at 12,500 instead (a gap of 2,500 ms)
        // shows the toast again.
        if (currentTime - backPressedTime > 2000) {
            backPressedTime = currentTime

            Toast.makeText(this, "再按一次退出${getString(R.string.app_name)}", Toast.LENGTH_SHORT).show()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Uses reflection to clear the private mShiftingMode field on the menu view, then turns
         * shifting off on each item. If the field is absent or inaccessible, the error is logged
         * and the bar keeps its default behavior.
         */
        @SuppressLint("RestrictedApi")
        fun BottomNavigationView.disableShiftMode() {
            val menuView = getChildAt(0) as BottomNavigationMenuView
            try {
                val shiftingMode = menuView.javaClass.getDeclaredField("mShiftingMode")
                shiftingMode.isAccessible = true
                shiftingMode.setBoolean(menuView, false)
                shiftingMode.isAccessible = false
                // Each item is cast to BottomNavigationItemView, so every child of the menu view
                // must be one.
                for (i in 0 until menuView.childCount) {
                    val item = menuView.getChildAt(i) as BottomNavigationItemView
                    item.setShifting(false)
                    // set once again checked value, so view will be updated
                    item.setChecked(item.getItemData()!!.isChecked)
                }
            } catch (e: NoSuchFieldException) {
                Log.e("BNVHelper", "Unable to get shift mode field", e)
            } catch (e: IllegalAccessException) {
                Log.e("BNVHelper", "Unable to change value of shift mode", e)
            }
        }
    }
}
