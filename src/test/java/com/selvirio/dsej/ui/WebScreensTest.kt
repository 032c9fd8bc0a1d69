/*
 * Robolectric tests for the app's web screens: the page bridge of WebActivity (user token, login,
 * share, pay, back, file picking), how WebViewActivity maps a pushed route, the shop tab of
 * MainActivity, the splash screen's hand-off of a pushed URL, and the guide pager. @BeforeClass
 * starts TestServer once for the whole class. Each test builds its activity, calls the web client
 * callbacks or bridge methods directly, and runs queued main-looper work with idle() where needed.
 * It then checks the started intents, toasts, the last loaded URL or the evaluated script.
 */
package com.selvirio.dsej.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.support.design.widget.BottomNavigationView
import android.support.v4.view.ViewPager
import android.widget.ImageView
import com.selvirio.dsej.GuideActivity
import com.selvirio.dsej.R
import com.selvirio.dsej.SplashAct
import com.selvirio.dsej.TestServer
import com.selvirio.dsej.signIn
import com.selvirio.dsej.ui.NewsScreensTest.Companion.launch
import com.selvirio.dsej.ui.NewsScreensTest.Companion.web
import com.selvirio.dsej.ui.activity.MainActivity
import com.selvirio.dsej.ui.activity.SignActivity
import com.selvirio.dsej.ui.activity.WebActivity
import com.selvirio.dsej.ui.activity.WebViewActivity
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.wxapi.WXPayEntryActivity
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    @Test
    fun theWebScreenLoadsItsPageAndAnswersThePageBridge() {
        val token = signIn()
        val url = "file:///android_asset/dist/index.html#/valuecard"
        val activity = launch(WebActivity::class.java, "url" to url, "title" to "储值卡")
        assertEquals(url, web(activity, R.id.webView).lastLoadedUrl)
        assertEquals("储值卡", activity.findViewById<ActionableTitleBar>(R.id.titleBar).title)
        val x5 = activity.findViewById<WebView>(R.id.webView)
        // onPageStarted is called by hand, as the WebView would call it on load, so getUserToken
        // is asked only after this asset URL has started; the token must equal the one signIn()
        // returned.
        x5.webViewClient.onPageStarted(x5, url, null)
        assertEquals(token, activity.getUserToken())

        activity.onRequestLogin()
        // Running queued main-looper work lets any step of onRequestLogin that was posted finish
        // before the started intent is read.
        shadowOf(activity.mainLooper).idle()
        assertEquals(SignActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A payload with shareType "1" is expected to share to WEIXIN with the given title and to
        // end with the success toast.
        activity.onRequestShare("{\"title\":\"储值卡\",\"shareType\":\"1\",\"description\":\"说明\",\"imageUrl\":\"/img/c.png\",\"linkUrl\":\"http://127.0.0.1/card\"}")
        shadowOf(activity.mainLooper).idle()
        val shared = ShareAction.SHARED.last()
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform)
        assertEquals("储值卡", shared.media.title)
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast())

        activity.onPay("{\"appid\":\"WX_APP_ID_PLACEHOLDER\",\"partnerid\":\"1\",\"prepayid\":\"wx1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":1,\"sign\":\"s\",\"pay_type\":2}", "A1", "2")
        val pay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WXPayEntryActivity::class.java.name, pay.intent.component!!.className)
        // Only a RESULT_OK for the pay intent makes the activity evaluate onOrderSuccessRedirect
        // in the page; the file-pick test below checks that other results do not.
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, null)
        assertEquals("javascript:onOrderSuccessRedirect()", web(activity, R.id.webView).lastEvaluatedJavascript)
    }

    @Test
    fun thePageBridgeKeepsTheTokenFromOtherPagesAndGoesBackOnTheUiThread() {
        signIn()
        val activity = launch(WebActivity::class.java, "url" to "http://other.example/page", "title" to "页")
        val x5 = activity.findViewById<WebView>(R.id.webView)
        x5.webViewClient.onPageStarted(x5, "http://other.example/page", null)
        // A page from another host gets null even though a user is signed in, so the token reaches
        // only the app's own pages.
        assertNull(activity.getUserToken())

        var error: Throwable? = null
        // onBack runs on a separate thread named like the WebView bridge thread, and join() waits
        // for it to end. error keeps anything it threw, so the test fails if onBack touches views
        // off the UI thread. idle() then runs whatever it posted to the main looper.
        thread(name = "JavaBridge") { try { activity.onBack() } catch (e: Throwable) { error = e } }.join()
        shadowOf(activity.mainLooper).idle()
        assertNull(error)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFilePickedForThePageIsNoPayment() {
        val activity = launch(WebActivity::class.java, "url" to "file:///android_asset/dist/index.html#/order")
        var picked: Uri? = null
        activity.findViewById<WebView>(R.id.webView).webChromeClient.openFileChooser(ValueCallback { picked = it }, "image/*", "")
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///sdcard/a.png")))
        assertTrue(picked.toString().endsWith("/sdcard/a.png"))
        // A successful pick delivers the Uri to the page's callback but evaluates no script, so it
        // is not taken for a finished payment.
        assertNull(web(activity, R.id.webView).lastEvaluatedJavascript)
    }

    @Test
    fun theOrderScreenOpensTheRoutesPage() {
        // The push extra "serviceorder" is expected to resolve to the #/orderlistapp route of the
        // asset bundle.
        val activity = launch(WebViewActivity::class.java, "push_cnt_url" to "serviceorder")
        assertEquals("file:///android_asset/dist/index.html#/orderlistapp", web(activity, R.id.myWebview).lastLoadedUrl)
    }

    @Test
    fun theShopTabShowsItsPageAndBackGoesBackInIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_promotion
        shadowOf(activity.mainLooper).idle()
        // The shop fragment is found by the tag "PROMOTION". Its X5 view is cast to the platform
        // WebView so that Robolectric's shadow can be read.
        val shop = activity.supportFragmentManager.findFragmentByTag("PROMOTION")!!.view!!.findViewById<WebView>(R.id.webView)
        val page = shadowOf(shop.view as android.webkit.WebView)
        assertEquals("file:///android_asset/dist/index.html#/specialty", page.lastLoadedUrl)
        // Once the page reports that it can go back, back must step back in the page (exactly one
        // goBack call) and leave the activity running.
        page.setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertFalse(activity.isFinishing)
        main.destroy()
    }

    @Test
    fun theSplashOpensThePushedUrlInTheWebScreen() {
        val intent = Intent().putExtra("url", "http://127.0.0.1/news/105").putExtra("push_type", "1")
        val activity = Robolectric.buildActivity(SplashAct::class.java, intent).setup().get()
        // Advancing the main looper's clock by four seconds lets any step the splash scheduled
        // within that time run, so the WebActivity start is recorded.
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(4))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertEquals("http://127.0.0.1/news/105", next.getStringExtra("url"))
    }

    @Test
    fun theGuideShowsItsTwoImagesInOrder() {
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        shadowOf(activity.mainLooper).idle()
        val pager = activity.findViewById<ViewPager>(R.id.vp_pager)
        assertEquals(2, pager.adapter!!.count)
        // The pager lays out the shown page first, then the next one.
        val images = (0 until pager.childCount).map { shadowOf(((pager.getChildAt(it) as ImageView).drawable as BitmapDrawable).bitmap).createdFromResId }
        assertEquals(listOf(R.drawable.news_bg, R.drawable.service_bg), images)
    }
}
