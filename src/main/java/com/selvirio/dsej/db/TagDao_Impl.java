/*
 * Persists TagInfo rows and exposes a single tag by id as LiveData through Room. The constructor
 * prepares an INSERT OR REPLACE adapter and a shared delete-by-id statement. insert and deleteById
 * each wrap their statement in a transaction. load(tagId) binds the id once, queries when the
 * LiveData becomes active, and registers a weak invalidation observer on the TagInfo table. Any
 * change to that table, including to other tags, runs the query again.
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

import com.selvirio.dsej.vo.TagInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room 1.0-style implementation of TagDao.
 */
public class TagDao_Impl implements TagDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfTagInfo;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public TagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagInfo = new EntityInsertionAdapter<TagInfo>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on a unique or primary key replaces the stored one, so saving a tag
        // again updates it instead of failing.
        return "INSERT OR REPLACE INTO `TagInfo`(`id`,`name`,`avatar`,`follow_num`,`article_num`,`love_num`,`is_followed`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagInfo value) {
        stmt.bindLong(1, value.getId());
        // name and avatar may be null and are then bound as SQL NULL; the numeric getters go
        // straight to bindLong.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        stmt.bindLong(4, value.getFollowNum());
        stmt.bindLong(5, value.getArticleNum());
        stmt.bindLong(6, value.getLoveNum());
        // The followed flag is stored as an integer column.
        stmt.bindLong(7, value.get_isFollowed());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TagInfo WHERE id = ?";
      }
    };
  }

  @Override
  public void insert(List<TagInfo> tags) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTagInfo.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(int tagId) {
    // The statement is shared between calls, so the id is bound afresh each time inside the
    // transaction. The release in finally hands it to the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, tagId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<TagInfo> load(int tagId) {
    // The id is bound once here, so this LiveData keeps tracking the same tagId for its whole
    // life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TagInfo WHERE id = ?", 1);
    _statement.bindLong(1, tagId);
    return new ComputableLiveData<TagInfo>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TagInfo compute() {
        // The observer is created on the first compute only, and the field holds it so the weak
        // registration stays alive with the LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TagInfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // This fires for a change to any row of TagInfo, not only this id, so compute() may
              // run again and emit an unchanged value.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Only the first row is read. With no matching row the LiveData emits null, for example
          // after deleteById for the same id.
          if (_cursor.moveToFirst()) {
            final int _tmp_id = _cursor.getInt(_cursor.getColumnIndexOrThrow("id"));
            final String _tmp_name = _cursor.getString(_cursor.getColumnIndexOrThrow("name"));
            final String _tmp_avatar = _cursor.getString(_cursor.getColumnIndexOrThrow("avatar"));
            final int _tmp_follow_num = _cursor.getInt(_cursor.getColumnIndexOrThrow("follow_num"));
            final int _tmp_article_num = _cursor.getInt(_cursor.getColumnIndexOrThrow("article_num"));
            final int _tmp_love_num = _cursor.getInt(_cursor.getColumnIndexOrThrow("love_num"));
            final int _tmp_is_followed = _cursor.getInt(_cursor.getColumnIndexOrThrow("is_followed"));
            return new TagInfo(_tmp_id,_tmp_name,_tmp_avatar,_tmp_follow_num,_tmp_article_num,_tmp_love_num,_tmp_is_followed);
          }
          return null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned to RoomSQLiteQuery's cache when this object is
        // garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
