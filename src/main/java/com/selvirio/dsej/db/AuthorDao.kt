/*
 * Room DAO for cached author rows looked up by id: insert replaces conflicting rows, deleteById
 * removes one author, and load returns LiveData that re-emits when the AuthorInfo table changes.
 */
package com.selvirio.dsej.db

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.selvirio.dsej.vo.AuthorInfo

@Dao
interface AuthorDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(authors: List<AuthorInfo>)

    @Query("DELETE FROM AuthorInfo WHERE id = :authorId")
    fun deleteById(authorId: Int)

    @Query("SELECT * FROM AuthorInfo WHERE id = :authorId")
    fun load(authorId: Int): LiveData<AuthorInfo>
}
