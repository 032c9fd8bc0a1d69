/*
 * Maps the favorites DAO onto SQLite through the Room runtime. Three entity adapters build insert,
 * update and delete statements from Favorite objects, and three shared statements run fixed SQL
 * that acts by id or on the whole table. favorites() returns a LiveData list that recomputes
 * whenever the Favorite table changes. Every write runs in its own transaction, which commits only
 * if the statement finishes without throwing. Reusable statements are acquired before the
 * transaction and released in the finally block.
 */
package com.selvirio.dsej.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import com.selvirio.dsej.vo.Favorite;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room 1.0-style implementation of FavoritesDao.
 */
public class FavoritesDao_Impl implements FavoritesDao {
  /**
   * The database that every adapter and statement here is bound to. It also supplies the
   * invalidation tracker used by favorites().
   */
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfFavorite;
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFavorite;
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavorite;
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoritesById;
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteName;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFavorites;

  public FavoritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing row on a unique key overwrite that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `Favorite`(`id`,`name`,`content_num`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
        // Parameter indexes follow the column list above: 1 is id, 2 is name and 3 is content_num.
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getContentNum());
      }
    };
    this.__updateAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // ABORT makes a constraint failure throw, which skips the commit and rolls back the
        // enclosing transaction.
        return "UPDATE OR ABORT `Favorite` SET `id` = ?,`name` = ?,`content_num` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getContentNum());
        // The id is bound twice, as the new value and as the WHERE key, so the row keeps its id.
        // For example, Favorite(7, "News", 3) sets row 7's name to "News" and content_num to 3; if
        // there is no row 7, nothing changes.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__deletionAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Favorite` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteFavoritesById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as deleteFavorite, but it needs only the id, not a Favorite object.
        return "DELETE FROM Favorite WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateFavoriteName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Favorite SET name = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAllFavorites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Favorite";
      }
    };
  }

  @Override
  public LiveData<List<Favorite>> favorites() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Favorite", 0);
    return new ComputableLiveData<List<Favorite>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Favorite> compute() {
        // The observer is registered on the first compute only, so later recomputes do not add
        // more. The tracker holds it weakly and this field holds it strongly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Favorite") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A write to Favorite marks the data stale, which runs compute again and posts a new
              // list to observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // An empty table gives an empty list, never null.
          final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmp_id = _cursor.getInt(_cursor.getColumnIndexOrThrow("id"));
            final String _tmp_name = _cursor.getString(_cursor.getColumnIndexOrThrow("name"));
            final int _tmp_content_num = _cursor.getInt(_cursor.getColumnIndexOrThrow("content_num"));
            _result.add(new Favorite(_tmp_id,_tmp_name,_tmp_content_num));
          }
          return _result;
        } finally {
          // The cursor is closed even if a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this object is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void insertFavorite(Favorite favorite) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavorite.insert(favorite);
      // Without this call, endTransaction rolls back; an exception from the insert skips it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFavorite(Favorite favorite) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFavorite.handle(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFavorites(List<Favorite> favorites) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure keeps none of its rows.
      __insertionAdapterOfFavorite.insert(favorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavoritesById(int favoriteId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoritesById.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, favoriteId);
      // An id with no matching row deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the next caller can reuse the compiled statement.
      __preparedStmtOfDeleteFavoritesById.release(_stmt);
    }
  }

  @Override
  public void updateFavoriteName(int favoriteId, String newName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteName.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindString(1, newName);
      _stmt.bindLong(2, favoriteId);
      // Only the name changes; content_num is left as stored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFavoriteName.release(_stmt);
    }
  }

  @Override
  public void deleteFavorite(Favorite favorite) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavorite.handle(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFavorites() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFavorites.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, so observers of favorites() then get an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFavorites.release(_stmt);
    }
  }
}
