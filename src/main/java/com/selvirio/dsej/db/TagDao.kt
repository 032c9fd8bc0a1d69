/*
 * Room DAO for tag rows looked up by id: insert replaces conflicting rows, deleteById removes one
 * tag, and load returns LiveData that re-emits whenever the TagInfo table changes.
 */
package com.selvirio.dsej.db

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.selvirio.dsej.vo.TagInfo

@Dao
interface TagDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tags: List<TagInfo>)

    @Query("DELETE FROM TagInfo WHERE id = :tagId")
    fun deleteById(tagId: Int)

    @Query("SELECT * FROM TagInfo WHERE id = :tagId")
    fun load(tagId: Int): LiveData<TagInfo>

}
