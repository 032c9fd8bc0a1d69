/*
 * Stores and reads author rows in the AuthorInfo table through a RoomDatabase. The constructor
 * builds two reusable pieces, an insert-or-replace adapter and a shared delete statement. insert
 * and deleteById each run them inside their own transaction. load returns LiveData backed by a
 * pooled query that is bound once. Its first computation registers a table observer, so any later
 * change to AuthorInfo invalidates the value and reruns the query with the same id.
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

import com.selvirio.dsej.vo.AuthorInfo;

import java.util.List;
import java.util.Set;

public class AuthorDao_Impl implements AuthorDao {
  private final RoomDatabase db;

  /**
   * Holds the compiled upsert for AuthorInfo; insert hands it a whole list, and each entity is
   * written through bind below.
   */
  private final EntityInsertionAdapter insertionAdapterOfAuthorInfo;

  /**
   * One compiled DELETE shared by every deleteById call; each acquire must be paired with a
   * release so the statement can be reused.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteById;

  public AuthorDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfAuthorInfo = new EntityInsertionAdapter<AuthorInfo>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing key overwrite it instead of
        // failing, so inserting an already cached author refreshes it.
        return "INSERT OR REPLACE INTO `AuthorInfo`(`id`,`name`,`about`,`avatar`,`follow_num`,`article_num`,`love_num`,`is_followed`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthorInfo value) {
        // Placeholders are 1-based and follow the column order in the query above; changing one
        // list without the other shifts values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Text fields may be null and are then stored as SQL NULL, while the numeric fields below
        // are always bound as longs.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAbout() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAbout());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        stmt.bindLong(5, value.getFollowNum());
        stmt.bindLong(6, value.getArticleNum());
        stmt.bindLong(7, value.getLoveNum());
        stmt.bindLong(8, value.get_isFollowed());
      }
    };
    this.preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM AuthorInfo WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<AuthorInfo> authors) {
    // The whole list shares one transaction: if any row fails, endTransaction runs without
    // setTransactionSuccessful and every row of the batch is rolled back.
    db.beginTransaction();
    try {
      insertionAdapterOfAuthorInfo.insert(authors);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteById(int authorId) {
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even when the delete throws.
    final SupportSQLiteStatement stmt = preparedStmtOfDeleteById.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // The argument is rebound on each call because the statement object is shared; deleteById(7)
      // removes the row with id 7, and an unknown id deletes nothing without error.
      stmt.bindLong(_argIndex, authorId);
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteById.release(stmt);
    }
  }

  @Override
  public LiveData<AuthorInfo> load(final int authorId) {
    // The query comes from the pool and is bound here once, so every recomputation of the returned
    // LiveData uses the same authorId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AuthorInfo WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, authorId);
    return new ComputableLiveData<AuthorInfo>() {
      private InvalidationTracker.Observer observer;

      @Override
      protected AuthorInfo compute() {
        // The observer is created on the first compute and registered weakly, so it does not keep
        // this LiveData alive by itself; a change to AuthorInfo calls invalidate, which schedules
        // compute again.
        if (observer == null) {
          observer = new InvalidationTracker.Observer("AuthorInfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // Column indexes are looked up by name, so a missing column throws instead of silently
          // reading the wrong field.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAbout = _cursor.getColumnIndexOrThrow("about");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfFollowNum = _cursor.getColumnIndexOrThrow("follow_num");
          final int _cursorIndexOfArticleNum = _cursor.getColumnIndexOrThrow("article_num");
          final int _cursorIndexOfLoveNum = _cursor.getColumnIndexOrThrow("love_num");
          final int _cursorIndexOfIsFollowed = _cursor.getColumnIndexOrThrow("is_followed");
          final AuthorInfo _result;
          // Only the first row is read; when no row has the id, the LiveData emits null rather
          // than throwing.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAbout;
            _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final int _tmpFollowNum;
            _tmpFollowNum = _cursor.getInt(_cursorIndexOfFollowNum);
            final int _tmpArticleNum;
            _tmpArticleNum = _cursor.getInt(_cursorIndexOfArticleNum);
            final int _tmpLoveNum;
            _tmpLoveNum = _cursor.getInt(_cursorIndexOfLoveNum);
            final int _tmpIsFollowed;
            _tmpIsFollowed = _cursor.getInt(_cursorIndexOfIsFollowed);
            _result = new AuthorInfo(_tmpId,_tmpName,_tmpAbout,_tmpAvatar,_tmpFollowNum,_tmpArticleNum,_tmpLoveNum,_tmpIsFollowed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this object is garbage collected, since it is reused
        // across every recomputation.
        _statement.release();
      }
    }.getLiveData();
  }
}
