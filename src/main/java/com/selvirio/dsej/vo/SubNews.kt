/*
 * Stores news items listed under an author or a tag as a Room entity, adding parentId, parentType
 * and kind to NewsItem. These three fields are not constructor parameters, so they start at -1 and
 * are set after construction.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity

/**
 * The key spans content, parent, kind and parent type, so one article can appear once for each
 * author or tag and for each kind.
 */
@Entity(
    inheritSuperIndices = true,
    primaryKeys =
    arrayOf("content_id", "parent_id", "kind", "parent_type")
)
class SubNews(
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
) {
    /**
     * These are the codes for kind and parentType; -1 in those fields means no code has been set.
     */
    companion object {
        const val KIND_HOST = 1
        const val KIND_NEWEST = 2

        const val PARENT_TYPE_AUTHOR = 1
        const val PARENT_TYPE_TAG = 2
    }

    /**
     * 父标识，作者或标签id
     */
    @ColumnInfo(name = "parent_id")
    var parentId: Int = -1

    /**
     * 父类型，作者、标签
     */
    @ColumnInfo(name = "parent_type")
    var parentType: Int = -1

    /**
     * 类别，热门、最新
     */
    @ColumnInfo(name = "kind")
    var kind: Int = -1
}
