/*
 * Feedback record stored by Room and filled by Gson, serving as a Pageable entry whose page key
 * sits in its own column. The creation string is parsed into a Date only on first read, and
 * relativeTime formats that Date against now.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName
import com.selvirio.dsej.repository.paging.Pageable
import com.selvirio.dsej.util.DefaultDateParser
import com.selvirio.dsej.util.relativeToNow

import java.util.Date

/**
 * 意见反馈实体
 */
@Entity
data class FeedbackItem(
    @SerializedName("feedback_id")
    @ColumnInfo(name = "feedback_id")
    @PrimaryKey
    val feedbackId: Int,
    @SerializedName("feedback_content")
    @ColumnInfo(name = "feedback_content")
    val feedbackContent: String,
    @SerializedName("create_time")
    @ColumnInfo(name = "create_at")
    val _createTime: String,
    @SerializedName("nickname")
    @ColumnInfo(name = "user_name")
    val userName: String,

    @SerializedName("link_phone")
    val linkPhone: String? = null,
    @SerializedName("user_img")
    val userImg: String? = null
) : Pageable<Int> {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and it stays -1 until set.
     */
    @ColumnInfo(name = "next_page")
    var nextPage = -1;

    override val nextPageKey: Int
        get() = nextPage

    /**
     * Ignored by Room, and the parse runs at most once per instance.
     */
    @Ignore
    private val lazyCreateTime = lazy { DefaultDateParser.parse(_createTime) };

    val createTime: Date? by lazyCreateTime

    /**
     * Returns null when createTime is null, and Java callers also get a no-argument overload.
     */
    @JvmOverloads
    fun relativeTime(fmt: String? = "yyyy-MM-dd"): String? = createTime?.relativeToNow(fmt)
}
