/*
 * Stores a news item in Room under one topic, so the same content id can appear once per topic
 * through the composite key of content_id and topic_id.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index

/**
 * The topic_id index serves lookups by topic, and inheritSuperIndices keeps any indices declared
 * on NewsItem.
 */
@Entity(primaryKeys = ["content_id", "topic_id"], indices = [Index(value = ["topic_id"])], inheritSuperIndices = true)
class TopicNews(_listType: Int, viewsNum: Int, _itemType: Int, _attachment: String?, mediaPath: String?,
                contentId: Int, model: Int, authorId: Int, author: String?, fabulousNum: Int, replyNum: Int, _publishDate: String?,
                title: String?, imagePath: String?, originUrl: String?) : NewsItem(_listType, viewsNum, _itemType, _attachment, mediaPath,
        contentId, model, authorId, author, fabulousNum, replyNum, _publishDate, title, imagePath, originUrl) {
    @ColumnInfo(name = "topic_id")
    var topicId: Int = -1

    /**
     * Equality needs NewsItem's equality plus the same topic, matching the composite key; hashCode
     * mixes topicId in too, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (javaClass != other?.javaClass) {
            false
        } else super.equals(other) && topicId == (other as TopicNews).topicId
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + topicId
        return result
    }
}
