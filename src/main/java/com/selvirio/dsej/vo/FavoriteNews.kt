/*
 * A news item saved in a favorite collection, stored by Room with NewsItem's columns plus
 * favorite_id.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index

/**
 * Keying on content_id, favorite_id and list_type lets one content be stored once in each
 * collection and list type, while the index on favorite_id serves lookups by collection.
 */
@Entity(
        inheritSuperIndices = true,
        indices = [Index("favorite_id")],
        primaryKeys = ["content_id", "favorite_id", "list_type"]
)
class FavoriteNews constructor(_listType: Int,
                               viewsNum: Int, _itemType: Int,
                               _attachment: String?,
                               mediaPath: String?,
                               contentId: Int,
                               model: Int, authorId: Int, author: String?,
                               fabulousNum: Int, replyNum: Int,
                               _publishDate: String?, title: String?,
                               imagePath: String?, originUrl: String?
) : NewsItem(
        _listType, viewsNum, _itemType, _attachment, mediaPath,
        contentId, model, authorId, author, fabulousNum,
        replyNum, _publishDate, title, imagePath, originUrl
) {
    /**
     * Stays -1 unless assigned, and in that case every such row shares that part of the key.
     */
    @ColumnInfo(name = "favorite_id")
    var favoriteId = -1
}
