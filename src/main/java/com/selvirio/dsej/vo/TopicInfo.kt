/*
 * Describes a topic that is decoded from JSON and also stored as a Room table keyed by the topic
 * id.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * Only id and name use different Room column names and JSON keys; the other four columns share
 * their JSON key, so renaming one property means checking both annotations.
 */
@Entity
data class TopicInfo(
        @PrimaryKey
        @ColumnInfo(name = "id")
        @SerializedName("topic_id")
        val id: Int,
        @ColumnInfo(name = "name")
        @SerializedName("topic_name")
        val name: String,
        @ColumnInfo(name = "short_name")
        @SerializedName("short_name")
        val shortName: String?,
        @ColumnInfo(name = "description")
        @SerializedName("description")
        val description: String?,
        @ColumnInfo(name = "title_img")
        @SerializedName("title_img")
        val titleImage: String?,
        @ColumnInfo(name = "content_img")
        @SerializedName("content_img")
        val contentImage: String?
)
