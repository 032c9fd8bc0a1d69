/*
 * A banner item parsed from JSON and stored in the Room table banner under the composite key of
 * channel and id.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity

import com.google.gson.annotations.SerializedName

@Entity(tableName = "banner", primaryKeys = ["channel", "id"])
data class BannerInfo(
        @field:SerializedName("contentID")
        @field:ColumnInfo(name = "id")
        val id: Int,
        @field:SerializedName("title")
        @field:ColumnInfo(name = "title")
        val title: String,
        @field:SerializedName("link")
        @field:ColumnInfo(name = "origin_url")
        val originUrl: String?,
        @field:SerializedName("type_img")
        @field:ColumnInfo(name = "image")
        val image: String
) {
    /**
     * Defaults to 0 unless assigned; as part of the key it lets one banner id be stored once per
     * channel.
     */
    @ColumnInfo(name = "channel")
    var channel: Int = 0
}
