/*
 * A news item as listed under one channel, stored by Room with NewsItem's columns plus channel_id
 * and read_state. The composite key of content_id, channel_id and list_type lets the same content
 * be stored once for each channel and list type. Equality and hashing extend NewsItem's with these
 * two added fields.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index

@Entity(
        inheritSuperIndices = true,
        indices = [Index("channel_id")],
        primaryKeys = ["content_id", "channel_id", "list_type"]
)
class ChannelNews constructor(
        _listType: Int,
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
     * 0: unread
     * >0: read
     */
    @ColumnInfo(name = "read_state")
    var readState: Int = 0
    /**
     * Stays -1 until a channel is assigned, and it is part of the primary key.
     */
    @ColumnInfo(name = "channel_id")
    var channelId: Int = -1

    val isRead: Boolean
        get() = readState > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact class means an object of any other class, such as FavoriteNews, is
        // never equal even when the NewsItem fields match.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ChannelNews

        if (channelId != other.channelId) return false
        if (readState != other.readState) return false

        return true
    }

    /**
     * Mixes in the same two fields that equals compares, so equal objects also hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + channelId
        result = 31 * result + readState
        return result
    }


}
