/*
 * Room entity, its table named after the class, holding one integer state per news id primary key.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
data class NewsReadState(
        @ColumnInfo(name="news_id")
        @PrimaryKey
        val newsId: Int,
        @ColumnInfo(name="state")
        val state: Int)
