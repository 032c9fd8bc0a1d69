/*
 * Opens FavoritesActivity in collect mode for one news id, using the extra keys that
 * onFavoriteItemClick reads.
 */
@file:JvmName("FavoritesActivityKt")

package com.selvirio.dsej.ui.activity

import android.app.Activity

import org.jetbrains.anko.startActivityForResult

const val KEY_REQUEST_COLLECT_NEWS = "request_collect_news"
const val KEY_TARGET_NEWS_ID = "target_news_id"

fun Activity.startFavoritesActivityForCollect(requestCode: Int, newsId: Int) {
    startActivityForResult<FavoritesActivity>(
        requestCode,
        KEY_REQUEST_COLLECT_NEWS to true,
        KEY_TARGET_NEWS_ID to newsId
    )
}
