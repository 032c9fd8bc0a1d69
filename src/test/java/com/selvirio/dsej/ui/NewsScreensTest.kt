/*
 * Tests the news screens outside the main tabs against the shared test server: sections, channel
 * management, search, the article detail with its page bridge, topics, and author or tag columns.
 * Each test opens its activity through launch, then polls with waitUntil until asynchronous loads
 * reach the views. Assertions read recorded activity starts, results, toasts and web view calls
 * from Robolectric shadows. Some tests go straight to the repositories or the database through
 * Injection to confirm what a screen saved.
 */
package com.selvirio.dsej.ui

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.nex3z.flowlayout.FlowLayout
import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.TestServer
import com.selvirio.dsej.URL_NEWS
import com.selvirio.dsej.rows
import com.selvirio.dsej.signIn
import com.selvirio.dsej.texts
import com.selvirio.dsej.ui.activity.ChannelManagerActivity
import com.selvirio.dsej.ui.activity.DonateActivity
import com.selvirio.dsej.ui.activity.FavoritesActivity
import com.selvirio.dsej.ui.activity.NewsDetailActivity
import com.selvirio.dsej.ui.activity.SearchActivity
import com.selvirio.dsej.ui.activity.SectionActivity
import com.selvirio.dsej.ui.activity.TopicActivity
import com.selvirio.dsej.ui.activity.ZoneActivity
import com.selvirio.dsej.await
import com.selvirio.dsej.waitUntil
import com.tencent.smtt.sdk.WebView
import com.umeng.socialize.ShareAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewsScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()

        fun <T : Activity> launch(type: Class<T>, vararg extras: Pair<String, Any>): T {
            val intent = Intent()
            // Only Int values keep their type; any other value, such as a Boolean, arrives as its
            // string form, so a screen reading it with another getter gets that getter's default.
            extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        fun listTexts(activity: Activity): List<String> {
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
            // Flattens the texts of every bound row in row order, so callers can match a text
            // without knowing which row holds it.
            return list.rows().flatMap { it.texts() }
        }

        /** The page loaded in the screen's X5 web view, and the scripts it was asked to run. */
        fun web(activity: Activity, id: Int) = shadowOf(activity.findViewById<WebView>(id).view as android.webkit.WebView)
    }

    @Test
    fun aSectionShowsItsNewsList() {
        val activity = launch(SectionActivity::class.java, "KEY_ID" to 2, "KEY_NAME" to "教育")
        assertEquals("教育", activity.findViewById<com.selvirio.dsej.ui.widget.ActionableTitleBar>(R.id.titleBar).title)
        // The list fills asynchronously, so the test polls until a news title with that channel
        // prefix appears.
        waitUntil { listTexts(activity).any { it.startsWith("本地：") } }
    }

    @Test
    fun theChannelManagerSavesTheFollowedChannels() {
        signIn()
        val activity = launch(ChannelManagerActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Five rows means every channel is bound before one is toggled.
        waitUntil { list.adapter!!.itemCount == 5 }
        // Clicking the row toggles its follow state; saving must then finish the screen with
        // RESULT_OK.
        list.rows().first { it.texts().contains("体育") }.performClick()
        activity.findViewById<View>(R.id.saveButton).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Reads the channels back from the repository with the current token and waits for
        // SUCCESS; the followed titles must be the earlier two plus the clicked one, in that
        // order.
        val channels = Injection.repositoryProvider.newsRepository.getChannels(Injection.appModule.currentToken.value, true)
        val followed = channels.await { it?.status == com.selvirio.dsej.repository.Status.SUCCESS }!!
            .data!!.filter { it.isFollowed }.map { it.title }
        assertEquals(listOf("要闻", "本地", "体育"), followed)
    }

    @Test
    fun searchShowsHotKeysAndAHotKeyShowsItsResults() {
        val activity = launch(SearchActivity::class.java)
        val keys = activity.findViewById<FlowLayout>(R.id.hotKeysFlowLayout)
        // Four chips means the hot keys have loaded; clicking the matching chip shows the fragment
        // tagged "result".
        waitUntil { keys.childCount == 4 }
        (0 until keys.childCount).map { keys.getChildAt(it) as TextView }.first { it.text == "交通" }.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("result")?.view != null }
        val results = activity.supportFragmentManager.findFragmentByTag("result")!!.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        // At least two result rows containing the keyword show that the results belong to that
        // key.
        waitUntil { results.rows().flatMap { it.texts() }.count { it.contains("交通") } >= 2 }
    }

    @Test
    fun typingAKeywordSearches() {
        val activity = launch(SearchActivity::class.java)
        activity.findViewById<EditText>(R.id.searchEditText).apply {
            setText("教育")
            // Simulates the keyboard's search key, which triggers the same results fragment as a
            // hot key.
            onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        }
        waitUntil { activity.supportFragmentManager.findFragmentByTag("result")?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.rows()?.flatMap { it.texts() }?.any { it.contains("教育") } == true }
    }

    @Test
    fun theNewsDetailLoadsThePageMarksItReadAndShowsTheAuthor() {
        val activity = launch(NewsDetailActivity::class.java, "news_id" to 105)
        // The page URL is URL_NEWS followed by the id; it is set during setup, so no wait is
        // needed.
        assertEquals(URL_NEWS + 105, web(activity, R.id.webView).lastLoadedUrl)
        waitUntil { activity.findViewById<TextView>(R.id.name).text == "王芳" }
        activity.findViewById<ImageView>(R.id.avatar).performClick()
        // Tapping the avatar opens the author with KEY_ID 2.
        assertEquals(2, shadowOf(activity).nextStartedActivity.getIntExtra("KEY_ID", 0))
        var read = 0
        waitUntil {
            // Each poll runs the query on a new thread and joins it before checking read, so the
            // count it sees is always finished; exactly one row marks the news as read.
            Thread { read = Injection.db.query("SELECT count(*) FROM NewsReadState WHERE news_id = ?", arrayOf(105)).use { it.moveToFirst(); it.getInt(0) } }
                .apply { start(); join() }
            read == 1
        }
        activity.findViewById<ImageView>(R.id.shareButton).performClick()
        // Sharing is handed to the page as a script call rather than done natively.
        assertEquals("topShare()", web(activity, R.id.webView).lastEvaluatedJavascript)
    }

    @Test
    fun thePageBridgeCollectsTipsAndOpensTagsAndNews() {
        signIn()
        val activity = launch(NewsDetailActivity::class.java, "news_id" to 106, "author_id" to 3, "author_name" to "张伟")
        // Calls the bridge method the page would call; idling runs anything it posts to the main
        // thread before the started activity is read.
        activity.onRequestCollect()
        shadowOf(activity.mainLooper).idle()
        val collect = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FavoritesActivity::class.java.name, collect.intent.component!!.className)
        // Answering the folder pick with RESULT_OK makes the screen report back to the page
        // through the collSuccess script.
        shadowOf(activity).receiveResult(collect.intent, Activity.RESULT_OK, null)
        assertEquals("collSuccess()", web(activity, R.id.webView).lastEvaluatedJavascript)

        // Waits until the author header taken from the extras is shown before a donation is
        // requested.
        waitUntil { activity.findViewById<TextView>(R.id.name).text == "张伟" }
        activity.onRequestDonate()
        shadowOf(activity.mainLooper).idle()
        val donate = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DonateActivity::class.java.name, donate.intent.component!!.className)
        assertEquals(106, donate.intent.getIntExtra("news_id", 0))
        shadowOf(activity).receiveResult(donate.intent, Activity.RESULT_OK, null)
        assertEquals("zanSuccess()", web(activity, R.id.webView).lastEvaluatedJavascript)

        // A JSON payload with topicId opens ZoneActivity with that id as KEY_ID; a payload with a
        // news object opens that news by its contentId.
        activity.onRequestStartActivity("{\"topicId\":3}")
        shadowOf(activity.mainLooper).idle()
        val zone = shadowOf(activity).nextStartedActivity
        assertEquals(ZoneActivity::class.java.name, zone.component!!.className)
        assertEquals(3, zone.getIntExtra("KEY_ID", 0))

        activity.onRequestStartActivity("{\"news\":{\"contentId\":107,\"authorId\":1,\"authorName\":\"李明\"}}")
        shadowOf(activity.mainLooper).idle()
        assertEquals(107, shadowOf(activity).nextStartedActivity.getIntExtra("news_id", 0))
    }

    @Test
    fun aTopicShowsItsHeaderAndNews() {
        val activity = launch(TopicActivity::class.java, "topic_id" to 7)
        waitUntil { listTexts(activity).containsAll(listOf("冬季城市生活专题", "关注冬季城市生活的方方面面")) }
        waitUntil { listTexts(activity).count { it.startsWith("要闻：") } == 4 }
        activity.findViewById<View>(R.id.rightAction).performClick()
        // ShareAction.SHARED records each share, so the last entry's media title must be the
        // topic's title.
        assertEquals("冬季城市生活专题", ShareAction.SHARED.last().media.title)

        // A topic whose info failed to load has nothing to share.
        val missing = launch(TopicActivity::class.java, "topic_id" to 99)
        // The topic's view model is scoped to the first fragment; its topicInfo reaching ERROR for
        // id 99 shows the load failed before sharing is tried.
        val topic = android.arch.lifecycle.ViewModelProviders.of(missing.supportFragmentManager.fragments[0]).get(com.selvirio.dsej.ui.vm.TopicViewModel::class.java)
        waitUntil { topic.topicInfo.value?.status == com.selvirio.dsej.repository.Status.ERROR }
        val shared = ShareAction.SHARED.size
        missing.findViewById<View>(R.id.rightAction).performClick()
        // An unchanged share count shows the click shared nothing.
        assertEquals(shared, ShareAction.SHARED.size)
    }

    @Test
    fun anAuthorsColumnFollowsForASignedInUser() {
        signIn()
        // KEY_TYPE 1 opens an author column; the tag test below uses 2.
        val activity = launch(ZoneActivity::class.java, "KEY_TYPE" to 1, "KEY_ID" to 2)
        val button = activity.findViewById<TextView>(R.id.flowButton)
        val author = android.arch.lifecycle.ViewModelProviders.of(activity).get(com.selvirio.dsej.ui.vm.AuthorViewModel::class.java)
        // Waits for the server's answer, not the cached row shown while it loads.
        waitUntil { author.authorInfo.value?.status == com.selvirio.dsej.repository.Status.SUCCESS && button.text == "关注" }
        assertEquals("王芳", activity.findViewById<TextView>(R.id.name).text.toString())
        // The follower count is parsed as a number so the click can be checked as an increase of
        // exactly one.
        val followers = activity.findViewById<TextView>(R.id.followers).text.toString().toInt()
        button.performClick()
        waitUntil { button.text == "已关注" }
        assertEquals(followers + 1, activity.findViewById<TextView>(R.id.followers).text.toString().toInt())
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTagsColumnShowsItsNewestNews() {
        val activity = launch(ZoneActivity::class.java, "KEY_TYPE" to 2, "KEY_ID" to 1)
        waitUntil { activity.findViewById<TextView>(R.id.name)?.text == "城市" }
        waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerView)?.rows()?.isNotEmpty() == true }
    }
}
