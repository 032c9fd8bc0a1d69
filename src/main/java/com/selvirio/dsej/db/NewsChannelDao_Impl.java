/*
 * Stores and reads news channels in the channels table through Room. The constructor builds one
 * insert adapter and one shared delete statement tied to the given database. Each write method
 * runs its statement inside a transaction, so the write commits or rolls back as a whole. load()
 * returns a LiveData that queries the whole table when it becomes active. It also registers a weak
 * invalidation observer on the channels table, so a later write through insertChannels or
 * deleteAllChannels makes it query again and emit a fresh list.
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

import com.selvirio.dsej.vo.NewsChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room 1.0-style implementation of NewsChannelDao.
 */
public class NewsChannelDao_Impl implements NewsChannelDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfNewsChannel;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChannels;

  public NewsChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsChannel = new EntityInsertionAdapter<NewsChannel>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes with an existing one on a unique or primary
        // key replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `channels`(`id`,`title`,`sort`,`is_blank`,`comment_control`,`is_follow`,`index`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsChannel value) {
        // Placeholders are 1-based and follow the column order in the query; is_blank and
        // is_follow are stored as integers.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindLong(3, value.getSort());
        stmt.bindLong(4, value.isBlank());
        stmt.bindLong(5, value.getCommentControl());
        stmt.bindLong(6, value.isFollow());
        stmt.bindLong(7, value.getIndex());
      }
    };
    this.__preparedStmtOfDeleteAllChannels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM channels";
      }
    };
  }

  @Override
  public LiveData<List<NewsChannel>> load() {
    // The query has no placeholders, so the argument count is zero. The statement is acquired once
    // per call to load() and reused by every recompute of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM channels", 0);
    return new ComputableLiveData<List<NewsChannel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsChannel> compute() {
        // The observer is created on the first compute, so it is registered once per LiveData.
        // Because it is added as a weak observer, holding it in this field keeps it alive as long
        // as the LiveData is.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("channels") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() schedules another compute(), which runs the same statement again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // The list is presized with the row count; an empty table yields an empty list, not
          // null.
          final List<NewsChannel> _result = new ArrayList<NewsChannel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Column indexes are looked up by name on every row, and a missing column throws
            // IllegalArgumentException.
            final int _tmp_id = _cursor.getInt(_cursor.getColumnIndexOrThrow("id"));
            final String _tmp_title = _cursor.getString(_cursor.getColumnIndexOrThrow("title"));
            final int _tmp_sort = _cursor.getInt(_cursor.getColumnIndexOrThrow("sort"));
            final int _tmp_is_blank = _cursor.getInt(_cursor.getColumnIndexOrThrow("is_blank"));
            final int _tmp_comment_control = _cursor.getInt(_cursor.getColumnIndexOrThrow("comment_control"));
            final int _tmp_is_follow = _cursor.getInt(_cursor.getColumnIndexOrThrow("is_follow"));
            final int _tmp_index = _cursor.getInt(_cursor.getColumnIndexOrThrow("index"));
            _result.add(new NewsChannel(_tmp_id,_tmp_title,_tmp_sort,_tmp_is_blank,_tmp_comment_control,_tmp_is_follow,_tmp_index));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to RoomSQLiteQuery's cache only when this object is
        // garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void insertChannels(List<NewsChannel> channels) {
    // The adapter inserts each channel in turn. A failure skips setTransactionSuccessful, so
    // endTransaction rolls back the whole list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsChannel.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllChannels() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next call can reuse the compiled DELETE.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannels.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChannels.release(_stmt);
    }
  }
}
