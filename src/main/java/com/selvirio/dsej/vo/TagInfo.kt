/*
 * Represents a tag that Gson parses and Room stores under id, keeping the follow state as an
 * integer behind a boolean view.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity
data class TagInfo(
    @ColumnInfo(name = "id")
    @SerializedName("tagId")
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "name")
    @SerializedName("tagName")
    val name: String?,
    @ColumnInfo(name = "avatar")
    @SerializedName("tag_image")
    val avatar: String?,
    @ColumnInfo(name = "follow_num")
    @SerializedName("followNum")
    var followNum: Int,
    @ColumnInfo(name = "article_num")
    @SerializedName("articleNum")
    val articleNum: Int,
    @ColumnInfo(name = "love_num")
    @SerializedName("loveNum")
    val loveNum: Int,
    @ColumnInfo(name = "is_followed")
    @SerializedName("isFollow")
    var _isFollowed: Int
) {
    /**
     * Any non-zero value counts as followed, so 2 reads as true.
     */
    val isFollowed: Boolean
        get() = _isFollowed != 0

    /**
     * Writes only 1 or 0, and leaves followNum unchanged.
     */
    fun setFollowed(isFollow: Boolean) {
        _isFollowed = if (isFollow) 1 else 0
    }
}
