/*
 * Persists TopicInfo rows and exposes one topic by id as LiveData through Room. The constructor
 * prepares an INSERT OR REPLACE adapter and a shared delete-by-id statement. insertTopicInfo and
 * deleteTopicInfoById each run inside a transaction that commits only when the statement
 * completes. loadTopicInfo binds the id once and queries when the LiveData becomes active. It
 * registers a weak invalidation observer on TopicInfo, so later writes to that table re-run the
 * query.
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

import com.selvirio.dsej.vo.TopicInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room 1.0-style implementation of TopicDao.
 */
public class TopicDao_Impl implements TopicDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfTopicInfo;
  private final SharedSQLiteStatement __preparedStmtOfDeleteTopicInfoById;

  public TopicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicInfo = new EntityInsertionAdapter<TopicInfo>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on a unique or primary key replaces the stored one, so inserting a
        // known topic updates it.
        return "INSERT OR REPLACE INTO `TopicInfo`(`id`,`name`,`short_name`,`description`,`title_img`,`content_img`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicInfo value) {
        stmt.bindLong(1, value.getId());
        // name is bound with bindString directly. Short name, description and both images are
        // bound as SQL NULL when missing.
        stmt.bindString(2, value.getName());
        if (value.getShortName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // getTitleImage and getContentImage fill the title_img and content_img columns, whose
        // names differ from the getters.
        if (value.getTitleImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitleImage());
        }
        if (value.getContentImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentImage());
        }
      }
    };
    this.__preparedStmtOfDeleteTopicInfoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TopicInfo WHERE id = ?";
      }
    };
  }

  @Override
  public void insertTopicInfo(List<TopicInfo> topicInfo) {
    __db.beginTransaction();
    try {
      // Each topic is inserted in turn. A failure skips setTransactionSuccessful, so none of the
      // list is kept.
      __insertionAdapterOfTopicInfo.insert(topicInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTopicInfoById(int topicId) {
    // The shared statement is acquired, bound and run per call, then released in finally after the
    // transaction ends, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTopicInfoById.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, topicId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTopicInfoById.release(_stmt);
    }
  }

  @Override
  public LiveData<TopicInfo> loadTopicInfo(int topicId) {
    // The id is bound once, so the returned LiveData always follows the same topicId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TopicInfo WHERE id = ?", 1);
    _statement.bindLong(1, topicId);
    return new ComputableLiveData<TopicInfo>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TopicInfo compute() {
        // The observer is created on the first compute only; the field keeps the weakly registered
        // observer alive with the LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TopicInfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Only the first matching row is read; with no row the LiveData emits null.
          if (_cursor.moveToFirst()) {
            final int _tmp_id = _cursor.getInt(_cursor.getColumnIndexOrThrow("id"));
            final String _tmp_name = _cursor.getString(_cursor.getColumnIndexOrThrow("name"));
            final String _tmp_short_name = _cursor.getString(_cursor.getColumnIndexOrThrow("short_name"));
            final String _tmp_description = _cursor.getString(_cursor.getColumnIndexOrThrow("description"));
            final String _tmp_title_img = _cursor.getString(_cursor.getColumnIndexOrThrow("title_img"));
            final String _tmp_content_img = _cursor.getString(_cursor.getColumnIndexOrThrow("content_img"));
            // The values are passed to the constructor in this order: id, name, short name,
            // description, title image, content image. A NULL text column comes back from
            // getString as null.
            return new TopicInfo(_tmp_id,_tmp_name,_tmp_short_name,_tmp_description,_tmp_title_img,_tmp_content_img);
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
