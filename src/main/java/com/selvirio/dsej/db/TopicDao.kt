/*
 * Room DAO for topic details keyed by id: insertTopicInfo replaces conflicting rows,
 * deleteTopicInfoById removes one topic, and loadTopicInfo observes it as LiveData that updates
 * when the TopicInfo table changes.
 */
package com.selvirio.dsej.db

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.selvirio.dsej.vo.TopicInfo

@Dao
interface TopicDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTopicInfo(topicInfo: List<TopicInfo>)

    @Query("DELETE FROM TopicInfo WHERE id = :topicId")
    fun deleteTopicInfoById(topicId: Int)

    @Query("SELECT * FROM TopicInfo WHERE id = :topicId")
    fun loadTopicInfo(topicId: Int): LiveData<TopicInfo>

}
