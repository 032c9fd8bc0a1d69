/*
 * Message record that Gson fills and Room stores under a composite key of group and message id,
 * with a separate index on id. Group id and page key are mutable body properties, and isRead wraps
 * the integer read flag as a Boolean.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index

import com.google.gson.annotations.SerializedName
import com.selvirio.dsej.repository.paging.Pageable

/**
 * 消息内容
 */
@Entity(primaryKeys = ["group_id", "id"], indices = [Index("id")])
data class MessageInfo(
        @SerializedName("info_id")
        @ColumnInfo(name = "id")
        val id: Int,
        @SerializedName("info_title")
        @ColumnInfo(name = "title")
        val title: String?,

        @SerializedName("info_content")
        @ColumnInfo(name = "content")
        val content: String?,

        @SerializedName("info_image")
        @ColumnInfo(name = "image")
        val image: String?,

        @SerializedName("info_isread")
        @ColumnInfo(name = "is_read")
        var _isRead: Int,

        @SerializedName("create_dt")
        @ColumnInfo(name = "date_time")
        val dateTime: String?
) : Pageable<Int> {
    /**
     * Half of the primary key, so while it stays -1, messages with equal ids collide.
     */
    @ColumnInfo(name = "group_id")
    var groupId: Int = -1

    @ColumnInfo(name = "next_page")
    var nextPage = -1

    override val nextPageKey: Int
        get() = nextPage

    /**
     * Any positive stored value reads as true, and setting the flag writes 1 or 0.
     */
    var isRead: Boolean
        get() = _isRead > 0
        set(value) {
            _isRead = if (value) 1 else 0
        }
}
