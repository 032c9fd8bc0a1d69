/*
 * Room DAO over the Favorite table: favorites observes all rows as LiveData, while the other
 * methods insert single rows or batches, update a row or just its name, and delete by id, by
 * entity or all at once.
 */
package com.selvirio.dsej.db

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.selvirio.dsej.vo.Favorite

@Dao
interface FavoritesDao {
    @Query("SELECT * FROM Favorite")
    fun favorites(): LiveData<List<Favorite>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavorite(favorite: Favorite)

    @Update()
    fun updateFavorite(favorite: Favorite)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavorites(favorites: List<Favorite>)

    @Query("DELETE FROM Favorite WHERE id = :favoriteId")
    fun deleteFavoritesById(favoriteId: Int)

    /**
     * Changes only the name column, leaving other fields untouched; an unknown id updates no rows.
     */
    @Query("UPDATE Favorite SET name = :newName WHERE id = :favoriteId")
    fun updateFavoriteName(favoriteId: Int, newName: String)

    @Delete
    fun deleteFavorite(favorite: Favorite)

    @Query("DELETE FROM Favorite")
    fun deleteAllFavorites()
}
