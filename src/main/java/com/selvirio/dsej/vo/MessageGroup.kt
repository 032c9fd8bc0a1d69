package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * 消息组
 */
@Entity
data class MessageGroup(
        @SerializedName("type_id")
        @ColumnInfo(name = "id")
        @PrimaryKey
        val id: Int,
        @SerializedName("type_name")
        @ColumnInfo(name = "name")
        val name: String,

        @SerializedName("type_info")
        @ColumnInfo(name = "info")
        val info: String? = null,

        @SerializedName("new_number")
        @ColumnInfo(name = "new_num")
        val newNumber: Int = 0,

        @SerializedName("type_logo")
        @ColumnInfo(name = "logo")
        val logo: String? = null
)
