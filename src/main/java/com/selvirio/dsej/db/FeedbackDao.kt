/*
 * Room DAO for feedback entries: a batch insert that replaces conflicts, a full delete, and a
 * DataSource.Factory from which the Paging library loads FeedbackItem pages keyed by Int position.
 */
package com.selvirio.dsej.db

import android.arch.paging.DataSource
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.selvirio.dsej.vo.FeedbackItem

@Dao
interface FeedbackDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFeedbackItems(items: List<FeedbackItem>)

    @Query("SELECT * FROM FeedbackItem")
    fun feedbackItems(): DataSource.Factory<Int, FeedbackItem>

    @Query("DELETE FROM FeedbackItem")
    fun deleteAllFeedbackItems()
}
