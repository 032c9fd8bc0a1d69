/*
 * Shows one news article in a web view under a title bar with the author's name and avatar, and
 * lets the page ask the app to collect, donate or open other screens. The top-level launch helpers
 * put the news id, author id and author name into the intent, and onPostCreate reads them back.
 * That method then resolves the author, either directly from the passed id or from the first item
 * of the news detail data, loads the article URL and marks the article read. Methods marked
 * @JavascriptInterface parse page requests and post the work to the UI thread. Results for collect
 * and donate return through onActivityResult, which calls back into the page's JavaScript.
 */
package com.selvirio.dsej.ui.activity

import android.annotation.TargetApi
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.TextView

import anet.channel.util.StringUtils

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.URL_NEWS
import com.selvirio.dsej.binding.bindAuthorAvatar
import com.selvirio.dsej.ui.vm.AuthorViewModel
import com.selvirio.dsej.ui.vm.NewsDetailViewModel
import com.selvirio.dsej.util.SonicEngineUtil
import com.selvirio.dsej.util.showToast

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 文章详情页
 */
class NewsDetailActivity : BaseWebActivity() {
    /**
     * Assigned inside onPostCreate; the avatar click and onRequestDonate read its authorInfo, so
     * using it before that assignment would throw.
     */
    private lateinit var viewModel: AuthorViewModel
    /**
     * Stays -1 until the intent is read; the JavaScript callbacks reuse it when opening favorites
     * or donate screens.
     */
    private var newsId = -1

    override fun onCreateTitleView(inflater: LayoutInflater, container: ViewGroup): View? {
        return inflater.inflate(R.layout.news_detail_titel_bar, container, false)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        intent.run {
            val authorName = getStringExtra(KEY_AUTHOR_NAME)
            val authorId = getIntExtra(KEY_AUTHOR_ID, NO_ID)
            newsId = getIntExtra(KEY_NEWS_ID, -1)
            // -1 means the launcher gave no article, so the screen closes and the return skips all
            // remaining setup.
            if (newsId == -1) {
                finish()
                return
            }

            findViewById<ImageView>(R.id.backButton).setOnClickListener { finish() }
            findViewById<ImageView>(R.id.shareButton).setOnClickListener { share() }
            findViewById<ImageView>(R.id.avatar).setOnClickListener {
                // Prefers the loaded author's id over the intent value; e.g. launched with NO_ID
                // (-1) and author info later loaded with id 7, the click opens the zone for 7.
                startZoneActivityForAuthor(viewModel.authorInfo.value?.data?.id ?: authorId)
            }
            findViewById<TextView>(R.id.name).text = authorName

            // The let block assigns viewModel as a side effect and returns the
            // NewsDetailViewModel, which is needed later to mark the article read.
            val newsDetailViewModel = ViewModelProviders.of(this@NewsDetailActivity).let {
                viewModel = it.get(AuthorViewModel::class.java).apply {
                    authorInfo.observe(this@NewsDetailActivity, Observer {
                        // A missing or empty loaded name falls back to fixed text, overwriting the
                        // name taken from the intent.
                        findViewById<TextView>(R.id.name).text = it?.data?.name?.takeIf { it.isNotEmpty() } ?: "示例新闻"
                        findViewById<ImageView>(R.id.avatar).bindAuthorAvatar(it?.data?.avatar)
                    })
                }
                val newsDetailViewModel = it.get(NewsDetailViewModel::class.java)
                // Without a passed author id, the author comes from the first item of the loaded
                // news detail, and init(newsId) starts that load; with an id, author info is
                // requested directly and the news detail is never initialised here.
                if (authorId == NO_ID) {
                    newsDetailViewModel.newsDetail.observe(this@NewsDetailActivity, Observer {
                        val author = it?.data?.firstOrNull()?.authorId
                        if (author != null) {
                            viewModel.getAuthorInfo(author)
                        } else {
                            findViewById<TextView>(R.id.name).text = "示例新闻"
                        }
                    })
                    newsDetailViewModel.init(newsId)
                } else {
                    viewModel.getAuthorInfo(authorId)
                }
                newsDetailViewModel
            }

            // Built with the same URL that loadUrl uses on the next line.
            SonicEngineUtil(this@NewsDetailActivity, URL_NEWS+newsId)

            loadUrl("$URL_NEWS${newsId}")

            //标记已读
            newsDetailViewModel.setNewsReaded(newsId)
        }
    }

    /**
     * evaluateJavascript requires API 19 (KitKat), hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun share() {
        webView().evaluateJavascript("topShare()", null)
    }

    companion object {
        private const val REQUEST_CODE_COLLECT = 101
        private const val REQUEST_CODE_DONATE = 102
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK for this screen's two request codes notifies the page; cancellations and
        // other codes go to super.
        when {
            requestCode == REQUEST_CODE_COLLECT && resultCode == Activity.RESULT_OK -> { //收藏成功
                webView().evaluateJavascript("collSuccess()", null)
            }

            requestCode == REQUEST_CODE_DONATE && resultCode == Activity.RESULT_OK -> { //赞赏成功
                webView().evaluateJavascript("zanSuccess()", null)
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @JavascriptInterface
    fun onRequestCollect() = runOnUiThread { startFavoritesActivityForCollect(REQUEST_CODE_COLLECT, newsId) }

    @JavascriptInterface
    fun onRequestDonate() = runOnUiThread {
        // Without a token the user is sent to sign in and no donation starts; with one, donation
        // also needs author info to be loaded.
        if (Injection.appModule.currentToken.value == null) startActivity<SignActivity>()
        else {
            viewModel.authorInfo.value?.data?.let {
                startActivityForResult<DonateActivity>(REQUEST_CODE_DONATE, DonateActivity.KEY_AUTHOR_INFO to it, DonateActivity.KEY_NEWS_ID to newsId)
            } ?: showToast(this, "无作者信息，无法赞赏")
        }
    }

    @JavascriptInterface
    fun onRequestStartActivity(action: String) {
        // Parsing happens on the calling thread, and only the screen launch is posted to the UI
        // thread.
        Gson().fromJson<StartActivityData>(action, StartActivityData::class.java).let {
            runOnUiThread {
                onRequestStartActivity(it)
            }
        }
    }

    /**
     * Both fields are checked independently, so JSON carrying both opens two screens and JSON
     * carrying neither opens none.
     */
    private fun onRequestStartActivity(data: StartActivityData) {
        data.tagId?.let {
            startZoneActivityForTag(it)
        }
        data.newsData?.run {
            startActivity<NewsDetailActivity>(
                    KEY_NEWS_ID to newsId,
                    KEY_AUTHOR_ID to authorId,
                    KEY_AUTHOR_NAME to authorName)
        }
    }

    /**
     * JSON keys topicId and news map onto these fields; e.g. {"topicId":3} opens the zone for tag
     * 3.
     */
    private data class StartActivityData(
            @SerializedName("topicId") val tagId: Int?,
            @SerializedName("news") val newsData: NewsData?
    )

    private data class NewsData(
            @SerializedName("contentId") val newsId: Int,
            @SerializedName("authorId") val authorId: Int,
            @SerializedName("authorName") val authorName:String?
    )
}

/**
 * Shared by the launch helpers and onPostCreate; NO_ID matches the -1 default read there.
 */
private val KEY_AUTHOR_NAME = "author_name"
private val KEY_AUTHOR_ID = "author_id"
private val KEY_NEWS_ID = "news_id"
private val NO_ID = -1

fun Fragment.startNewsDetailActivity(newsId: Int, authorId: Int = NO_ID, authorName: String? = null) {
    activity.startNewsDetailActivity(newsId, authorId, authorName)
}

/**
 * A non-null originUrl, even an empty one, opens WebActivity instead of the detail screen.
 */
fun Fragment.startNewsDetailActivityNew(newsId: Int, originUrl: String? = null, authorId: Int = NO_ID, authorName: String? = null) {
    if(null == originUrl) {
        activity.startNewsDetailActivity(newsId, authorId, authorName)
    } else {
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra(PARAM_URL, originUrl)
        startActivity(intent)
    }
}

fun Activity.startNewsDetailActivity(newsId: Int, authorId: Int = NO_ID, authorName: String? = null) {
    startActivity(intentForNewsDetailActivity(newsId, authorId, authorName))
}

fun Activity.startNewsDetailActivityNew(newsId: Int, originUrl: String? = null, authorId: Int = NO_ID, authorName: String? = null) {
    // Unlike the Fragment variant, this one routes on StringUtils.isBlank rather than a null
    // check.
    if(StringUtils.isBlank(originUrl)) {
        startNewsDetailActivity(newsId, authorId, authorName)
    } else {
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra(PARAM_URL, originUrl)
        startActivity(intent)

    }
}

/**
 * A null authorName is stored as an empty string, so the title shows nothing until author info
 * arrives.
 */
fun Context.intentForNewsDetailActivity(newsId: Int, authorId: Int = NO_ID, authorName: String? = null): Intent =
        intentFor<NewsDetailActivity>(
                KEY_NEWS_ID to newsId,
                KEY_AUTHOR_ID to authorId,
                KEY_AUTHOR_NAME to (authorName ?: ""))
