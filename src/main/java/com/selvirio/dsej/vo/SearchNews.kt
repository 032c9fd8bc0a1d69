/*
 * Stores news items from search as a Room entity that passes every argument unchanged to NewsItem
 * and inherits its indices.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.Entity

/**
 * Rows are keyed by content_id with list_type, so one content can be stored once per list type.
 */
@Entity(inheritSuperIndices = true, primaryKeys = arrayOf("content_id", "list_type"))
class SearchNews(
    _listType: Int,
    viewsNum: Int,
    _itemType: Int,
    _attachment: String?,
    mediaPath: String?,
    contentId: Int,
    model: Int,
    authorId: Int,
    author: String?,
    fabulousNum: Int,
    replyNum: Int,
    _publishDate: String?,
    title: String?,
    imagePath: String?,
    originUrl: String?
) : NewsItem(
    _listType, viewsNum, _itemType, _attachment, mediaPath, contentId, model, authorId,
    author, fabulousNum, replyNum, _publishDate, title, imagePath, originUrl
)
