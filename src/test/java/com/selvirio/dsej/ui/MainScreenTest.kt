/*
 * Tests MainActivity, the bottom-navigation main screen, against the shared test server started
 * once per class. Each test builds its screen through main(), which records the controller so the
 * @After hook can destroy every screen the test created. newsList and tabTitles read the channel
 * list and tab strip only once the asynchronous loads have filled them. The tests cover tab
 * switching and the timed double back press, page preloading after recreation, and the update
 * panel driven by the server's version entry. They also cover push-intent routing, channel tabs
 * before and after sign-in, and the screens opened by list rows and header buttons.
 */
package com.selvirio.dsej.ui

import android.content.Intent
import android.os.SystemClock
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.nex3z.flowlayout.FlowLayout
import com.selvirio.dsej.R
import com.selvirio.dsej.TestServer
import com.selvirio.dsej.rows
import com.selvirio.dsej.signIn
import com.selvirio.dsej.texts
import com.selvirio.dsej.ui.activity.ChannelManagerActivity
import com.selvirio.dsej.ui.activity.MainActivity
import com.selvirio.dsej.ui.activity.NewsDetailActivity
import com.selvirio.dsej.ui.activity.SearchActivity
import com.selvirio.dsej.ui.activity.SectionActivity
import com.selvirio.dsej.ui.activity.TopicActivity
import com.selvirio.dsej.ui.activity.WebViewActivity
import com.selvirio.dsej.util.X5WebView
import com.selvirio.dsej.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    // Each main screen is destroyed after its test, which ends its page preloading session.
    private val controllers = mutableListOf<ActivityController<MainActivity>>()
    /**
     * JUnit makes a new instance for each test, so this list only ever holds the screens of the
     * current test, including both screens when a test builds two.
     */
    @After fun destroy() = controllers.forEach { it.destroy() }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so the
     * returned activity is already laid out and running.
     */
    private fun main(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { controllers += it }.get()

    private fun tabTitles(activity: MainActivity): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Indices run from 0 until tabCount, so getTabAt always finds a tab here.
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    private fun newsList(activity: MainActivity): RecyclerView {
        // Returns only after the adapter holds more than 20 rows, so callers always see a filled
        // list; a missing view or adapter counts as zero.
        waitUntil { (activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 20 }
        return activity.findViewById(R.id.recyclerView)
    }

    @Test
    fun startsOnTheNewsTabSwitchesTabsAndExitsOnASecondBackWithinTwoSeconds() {
        val activity = main()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        assertEquals(R.id.navigation_news, navigation.selectedItemId)
        assertEquals(5, navigation.menu.size())
        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentByTag("NEWS")!!.isVisible)
        assertFalse(fragments.findFragmentByTag("USER_PROFILE")!!.isVisible)

        navigation.selectedItemId = R.id.navigation_user
        // Idles the main looper so any work posted by the selection, such as a fragment
        // transaction, has run before visibility is checked.
        shadowOf(activity.mainLooper).idle()
        assertTrue(fragments.findFragmentByTag("USER_PROFILE")!!.isVisible)
        assertFalse(fragments.findFragmentByTag("NEWS")!!.isVisible)

        // Back-press timing: the first press at +5 s does not exit; the second, 3 s later, falls
        // outside the two-second window and again does not; the third, 1.5 s after that, falls
        // inside it and finishes the activity.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRecreatedMainScreenPreloadsItsPageAgain() {
        main()
        val controller = controllers.last()
        // The X5 view wraps a platform WebView whose shadow records the last loadDataWithBaseURL
        // call; the controller is read through get() each time because recreate() replaces the
        // activity.
        fun preloaded() = shadowOf(controller.get().findViewById<X5WebView>(R.id.loadPage).view as android.webkit.WebView).lastLoadDataWithBaseURL != null
        waitUntil { preloaded() }
        // The recreated activity has a new web view with no load recorded, so the second wait
        // shows the preload ran again.
        controller.recreate()
        waitUntil { preloaded() }
    }

    @Test
    fun aNewerVersionShowsTheUpdatePanelAndOkOpensTheDownload() {
        val activity = main()
        val panel = activity.findViewById<View>(R.id.updateRelDialog)
        // The panel appears only after the version check answers, so it is awaited rather than
        // asserted at once.
        waitUntil { panel.visibility == View.VISIBLE }
        assertEquals("最新版本:2.0.0", activity.findViewById<TextView>(R.id.versionTextView).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.buttonCancel).visibility)
        activity.findViewById<View>(R.id.buttonOk).performClick()
        // nextStartedActivity pops the oldest recorded start, which here is the ACTION_VIEW intent
        // for the download link.
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("http://127.0.0.1/app/dsej-2.0.apk", download.dataString)
    }

    @Test
    fun noUpdatePanelWhenTheServersVersionIsNotNewer() {
        // Lowers the server's version code to 1 for this test only; the finally block puts back 2,
        // so the update panel test still sees a newer version in whatever order the tests run.
        val version = TestServer.server.data["version"].asJsonObject
        version.addProperty("app_version_code", 1)
        try {
            val activity = main()
            // A filled list shows that the startup requests have answered; the short sleep and
            // idle then let a late version result reach the UI before GONE is asserted.
            newsList(activity)
            SystemClock.sleep(300)
            shadowOf(activity.mainLooper).idle()
            assertEquals(View.GONE, activity.findViewById<View>(R.id.updateRelDialog).visibility)
        } finally {
            version.addProperty("app_version_code", 2)
        }
    }

    @Test
    fun aPushOfTypeOneOpensTheNewsAndTypeTwoTheOrderPage() {
        // push_cnt_url is put as an Int for type 1, and the detail screen receives it as the int
        // news_id; for type 2 it is a String that is passed on unchanged.
        val news = main(Intent().putExtra("push_cnt_type", "1").putExtra("push_cnt_url", 105))
        val detail = shadowOf(news).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(105, detail.getIntExtra("news_id", 0))

        val order = main(Intent().putExtra("push_cnt_type", "2").putExtra("push_cnt_url", "storeorder"))
        val web = shadowOf(order).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("storeorder", web.getStringExtra("push_cnt_url"))
    }

    @Test
    fun channelTabsAreAllChannelsSignedOutAndFixedOrFollowedOnesSignedIn() {
        val activity = main()
        // Signed out, the tab strip lists all five channels in server order.
        waitUntil { tabTitles(activity).size == 5 }
        assertEquals(listOf("要闻", "本地", "财经", "体育", "科技"), tabTitles(activity))

        // Signing in while the screen is live cuts the tabs down to two, so the screen follows the
        // session change without a restart.
        signIn()
        waitUntil { tabTitles(activity).size == 2 }
        assertEquals(listOf("要闻", "本地"), tabTitles(activity))
    }

    @Test
    fun channelNewsShowsBannersSectionsAndRowsThatOpenTheirScreens() {
        val activity = main()
        val list = newsList(activity)
        // Row 0 is the header holding the section entries, and row 1 is the first news row.
        val rows = list.rows()
        val header = rows[0].texts()
        assertTrue(header.containsAll(listOf("政务", "教育", "健康", "出行")))
        assertTrue(rows[1].texts().any { it.startsWith("要闻：") })

        rows[1].performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)

        // The matched label's parent is the clickable section item, so the click goes there; the
        // section screen must receive KEY_ID 2.
        rows[0].findViewWithText("教育").let { (it.parent as View).performClick() }
        val section = shadowOf(activity).nextStartedActivity
        assertEquals(SectionActivity::class.java.name, section.component!!.className)
        assertEquals(2, section.getIntExtra("KEY_ID", 0))
    }

    @Test
    fun aTopicRowOpensTheTopic() {
        val activity = main()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        // Waiting for five pages ensures index 1 exists; instantiateItem then returns that page's
        // fragment so its list can be inspected.
        waitUntil { (pager.adapter?.count ?: 0) == 5 }
        pager.currentItem = 1
        val page = pager.adapter!!.instantiateItem(pager, 1) as android.support.v4.app.Fragment
        var topicRow: View? = null
        waitUntil {
            val list = page.view?.findViewById<RecyclerView>(R.id.recyclerView)
            // Re-evaluated on every poll because the page's list fills asynchronously; the first
            // row with a visible topic view is kept.
            topicRow = list?.rows()?.firstOrNull { it.findViewById<View>(R.id.topic)?.visibility == View.VISIBLE }
            topicRow != null
        }
        topicRow!!.performClick()
        val topic = shadowOf(activity).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, topic.component!!.className)
        assertEquals(7, topic.getIntExtra("topic_id", 0))
    }

    @Test
    fun customLabelsOpenTheChannelManagerForASignedInUser() {
        // Signing in before building the screen makes it start on the signed-in path.
        signIn()
        val activity = main()
        activity.findViewById<View>(R.id.customLabelsButton).performClick()
        assertEquals(ChannelManagerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSearchButtonOpensSearch() {
        val activity = main()
        activity.findViewById<View>(R.id.searchButton).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

/**
 * Collects matches as FIND_VIEWS_WITH_TEXT defines them, a case-insensitive contains, and returns
 * the first; first() throws when nothing matches, which fails the calling test.
 */
private fun View.findViewWithText(text: String): View {
    val found = ArrayList<View>()
    findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
    return found.first()
}
