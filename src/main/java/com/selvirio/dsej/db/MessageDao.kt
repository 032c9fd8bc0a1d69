/*
 * Room DAO for message groups and their messages: groups are observed as LiveData, the messages of
 * one group are paged, and both are written in replace-on-conflict batches.
 */
package com.selvirio.dsej.db

import android.arch.lifecycle.LiveData
import android.arch.paging.DataSource
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.selvirio.dsej.vo.MessageGroup
import com.selvirio.dsej.vo.MessageInfo

@Dao
interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroup(groups: List<MessageGroup>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessageInfo(messages: List<MessageInfo>)

    @Query("SELECT * FROM MessageInfo WHERE group_id = :groupId")
    fun messages(groupId: Int): DataSource.Factory<Int, MessageInfo>

    @Query("SELECT * FROM MessageGroup")
    fun groups(): LiveData<List<MessageGroup>>

    /**
     * SQL sum() over an empty table yields NULL, so this LiveData can emit null rather than 0 when
     * no groups are stored.
     */
    @Query("SELECT sum(new_num) FROM MessageGroup")
    fun newMessageCount(): LiveData<Int>

    @Query("DELETE FROM MessageGroup")
    fun deleteAllGroups()

    /**
     * Removes only one group's messages; deleteAllGroups leaves MessageInfo rows in place.
     */
    @Query("DELETE FROM MessageInfo WHERE group_id = :groupId")
    fun deleteMessagesByGroupId(groupId: Int)

}
