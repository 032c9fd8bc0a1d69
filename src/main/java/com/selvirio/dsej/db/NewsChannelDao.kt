/*
 * Room DAO for news channels: load observes every row of the channels table as LiveData, and a
 * refresh can clear the table and batch-insert with replace on conflict.
 */
package com.selvirio.dsej.db

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.selvirio.dsej.vo.NewsChannel

@Dao
interface NewsChannelDao {
    @Query("SELECT * FROM channels")
    fun load(): LiveData<List<NewsChannel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChannels(channels: List<NewsChannel>)

    @Query("DELETE FROM channels")
    fun deleteAllChannels()
}
