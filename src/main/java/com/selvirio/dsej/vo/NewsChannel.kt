/*
 * Room entity and Gson model for a news channel, stored in table channels. A channel with isBlank
 * 1 is locked: it always counts as followed and cannot be toggled. compareTo puts locked channels
 * first, then followed ones, then sorts by sort ascending.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "channels")
data class NewsChannel(
        @SerializedName("channelID")
        @ColumnInfo(name="id")
        @PrimaryKey
        val id: Int,
        @SerializedName("title")
        @ColumnInfo(name="title")
        val title: String,
        @SerializedName("sort")
        @ColumnInfo(name = "sort")
        var sort: Int,
        @SerializedName("is_blank")
        @ColumnInfo(name = "is_blank")
        val isBlank: Int,  // 1 - 不能取消订阅
        @SerializedName("comment_control")
        @ColumnInfo(name = "comment_control")
        val commentControl: Int,
        @SerializedName("isFollow")
        @ColumnInfo(name = "is_follow")
        var isFollow: Int,
        @SerializedName("index")
        @ColumnInfo(name="index")
        val index: Int
): Comparable<NewsChannel> {

    /**
     * Only locked channels, those with isBlank 1, are excluded from editing.
     */
    val canEdit: Boolean
        get() = isBlank != 1

    val isFollowed: Boolean
        get() = isBlank == 1 || isFollow > 0

    fun toggleFollow(){
        if(this.canEdit) {
            // Any positive isFollow becomes 0, and 0 becomes 1; locked channels stay unchanged.
            this.isFollow = (if (this.isFollow > 0) 0 else 1)
        }
    }

    /**
     * For example, locked A against editable B gives -1 whatever their sort values. Two followed
     * editable channels with sort 3 and 5 give -1. Locked channels always count as followed, so
     * the follow test only decides between editable ones.
     */
    override operator fun compareTo(other: NewsChannel): Int = if(this.canEdit xor other.canEdit) {
        if(!this.canEdit) -1 else 1
    }else{
        if(this.isFollowed xor other.isFollowed){
            if(!this.isFollowed) 1 else -1
        }else{
            this.sort.compareTo(other.sort)
        }
    }
}
