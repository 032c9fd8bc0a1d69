package com.selvirio.dsej.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import anet.channel.util.StringUtils

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

/**
 * These keys must match the extras read in NewsDetailActivity.onPostCreate.
 */
private val KEY_AUTHOR_NAME = "author_name"
private val KEY_AUTHOR_ID = "author_id"
private val KEY_NEWS_ID = "news_id"
/**
 * -1 tells NewsDetailActivity the author is unknown, so it looks the author up from the news
 * detail.
 */
private val NO_ID = -1

/**
 * A null author name is sent as "", which the title shows as is.
 */
fun Fragment.startNewsDetailActivity(newsId: Int, authorId: Int = -1, authorName: String? = null) {
    activity.startActivity<NewsDetailActivity>(
            KEY_NEWS_ID to newsId,
            KEY_AUTHOR_ID to authorId,
            KEY_AUTHOR_NAME to (authorName ?: ""))
}

/**
 * A non-null originUrl, even an empty one, opens WebActivity instead of the detail screen.
 */
fun Fragment.startNewsDetailActivityNew(newsId: Int, originUrl: String? = null, authorId: Int = -1, authorName: String? = null) {
    if(null == originUrl) {
        activity.startActivity<NewsDetailActivity>(
                KEY_NEWS_ID to newsId,
                KEY_AUTHOR_ID to authorId,
                KEY_AUTHOR_NAME to (authorName ?: ""))
    } else {
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra(PARAM_URL, originUrl)
        // This startActivity is the Fragment's own, not the Anko helper.
        startActivity(intent)
    }
}

fun Activity.startNewsDetailActivity(newsId: Int, authorId: Int = -1, authorName: String? = null) {
    this.startActivity<NewsDetailActivity>(
            KEY_NEWS_ID to newsId,
            KEY_AUTHOR_ID to authorId,
            KEY_AUTHOR_NAME to (authorName ?: ""))
}

fun Activity.startNewsDetailActivityNew(newsId: Int, originUrl: String? = null, authorId: Int = -1, authorName: String? = null) {
    // Unlike the Fragment version, a blank originUrl also falls back to the detail screen.
    if(StringUtils.isBlank(originUrl)) {
        this.startActivity<NewsDetailActivity>(
                KEY_NEWS_ID to newsId,
                KEY_AUTHOR_ID to authorId,
                KEY_AUTHOR_NAME to (authorName ?: ""))
    } else {
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra(PARAM_URL, originUrl)
        startActivity(intent)

    }
}

fun Context.intentForNewsDetailActivity(newsId: Int, authorId: Int = -1, authorName: String? = null): Intent =
        intentFor<NewsDetailActivity>(
                KEY_NEWS_ID to newsId,
                KEY_AUTHOR_ID to authorId,
                KEY_AUTHOR_NAME to (authorName ?: ""))
