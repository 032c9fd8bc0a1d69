/*
 * Stores message groups and their messages in SQLite through the Room runtime and reads them back
 * for the UI. Group and message lists are each written with an OR REPLACE adapter inside one
 * transaction. groups() and newMessageCount() return LiveData that recomputes when the
 * MessageGroup table changes. messages() supplies pages of one group's messages, read with LIMIT
 * and OFFSET. Two shared statements clear all groups or clear one group's messages.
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

import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListProvider;
import android.arch.persistence.room.paging.LimitOffsetDataSource;
import com.selvirio.dsej.vo.MessageGroup;
import com.selvirio.dsej.vo.MessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room 1.0-style implementation of MessageDao.
 */
public class MessageDao_Impl implements MessageDao {
  /**
   * Shared by both adapters, both statements and every query. Its invalidation tracker drives the
   * LiveData refreshes.
   */
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfMessageGroup;
  private final EntityInsertionAdapter __insertionAdapterOfMessageInfo;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGroups;
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesByGroupId;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageGroup = new EntityInsertionAdapter<MessageGroup>(__db) {
      @Override
      public String createQuery() {
        // A group that clashes with a stored row on a unique key replaces that row, unread count
        // included.
        return "INSERT OR REPLACE INTO `MessageGroup`(`id`,`name`,`info`,`new_num`,`logo`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageGroup value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        // Info and logo may be null and are then stored as NULL, so bindString only ever receives
        // non-null text.
        if (value.getInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfo());
        }
        stmt.bindLong(4, value.getNewNumber());
        if (value.getLogo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogo());
        }
      }
    };
    this.__insertionAdapterOfMessageInfo = new EntityInsertionAdapter<MessageInfo>(__db) {
      @Override
      public String createQuery() {
        // next_page and group_id come first in the column list, so the bind indexes below start
        // with them, unlike the constructor order used when reading.
        return "INSERT OR REPLACE INTO `MessageInfo`(`next_page`,`group_id`,`id`,`title`,`content`,`image`,`is_read`,`date_time`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageInfo value) {
        stmt.bindLong(1, value.getNextPage());
        stmt.bindLong(2, value.getGroupId());
        stmt.bindLong(3, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage());
        }
        // The read flag is stored as an integer column.
        stmt.bindLong(7, value.get_isRead());
        if (value.getDateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDateTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAllGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM MessageGroup";
      }
    };
    this.__preparedStmtOfDeleteMessagesByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM MessageInfo WHERE group_id = ?";
      }
    };
  }

  @Override
  public void insertGroup(List<MessageGroup> groups) {
    __db.beginTransaction();
    try {
      // The list is written in one transaction: either all groups are stored or, on an exception,
      // none are.
      __insertionAdapterOfMessageGroup.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessageInfo(List<MessageInfo> messages) {
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule for the message list.
      __insertionAdapterOfMessageInfo.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataSource.Factory<Integer, MessageInfo> messages(int groupId) {
    // The group id is bound once here, so every data source from this factory reads the same
    // group.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageInfo WHERE group_id = ?", 1);
    _statement.bindLong(1, groupId);
    return new LivePagedListProvider<Integer, MessageInfo>() {
      @Override
      protected LimitOffsetDataSource<MessageInfo> createDataSource() {
        // LimitOffsetDataSource runs this query with LIMIT and OFFSET for each page and
        // invalidates itself when MessageInfo changes. A fresh source is then created here.
        return new LimitOffsetDataSource<MessageInfo>(__db, _statement, false, "MessageInfo") {
          @Override
          protected List<MessageInfo> convertRows(Cursor _cursor) {
            // Converts the rows of one page; an empty page yields an empty list.
            final List<MessageInfo> _result = new ArrayList<MessageInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final int _tmp_id = _cursor.getInt(_cursor.getColumnIndexOrThrow("id"));
              final String _tmp_title = _cursor.getString(_cursor.getColumnIndexOrThrow("title"));
              final String _tmp_content = _cursor.getString(_cursor.getColumnIndexOrThrow("content"));
              final String _tmp_image = _cursor.getString(_cursor.getColumnIndexOrThrow("image"));
              final int _tmp_is_read = _cursor.getInt(_cursor.getColumnIndexOrThrow("is_read"));
              final String _tmp_date_time = _cursor.getString(_cursor.getColumnIndexOrThrow("date_time"));
              // The constructor takes only six columns, so group_id and next_page are set
              // afterwards through setters.
              final MessageInfo _item = new MessageInfo(_tmp_id,_tmp_title,_tmp_content,_tmp_image,_tmp_is_read,_tmp_date_time);
              _item.setGroupId(_cursor.getInt(_cursor.getColumnIndexOrThrow("group_id")));
              _item.setNextPage(_cursor.getInt(_cursor.getColumnIndexOrThrow("next_page")));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<List<MessageGroup>> groups() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageGroup", 0);
    return new ComputableLiveData<List<MessageGroup>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MessageGroup> compute() {
        if (_observer == null) {
          // Registered once, on the first compute, and then re-runs the query whenever
          // MessageGroup is written.
          _observer = new InvalidationTracker.Observer("MessageGroup") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Builds one MessageGroup per row, in the order SQLite returns them; an empty table
          // gives an empty list.
          final List<MessageGroup> _result = new ArrayList<MessageGroup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmp_id = _cursor.getInt(_cursor.getColumnIndexOrThrow("id"));
            final String _tmp_name = _cursor.getString(_cursor.getColumnIndexOrThrow("name"));
            final String _tmp_info = _cursor.getString(_cursor.getColumnIndexOrThrow("info"));
            final int _tmp_new_num = _cursor.getInt(_cursor.getColumnIndexOrThrow("new_num"));
            final String _tmp_logo = _cursor.getString(_cursor.getColumnIndexOrThrow("logo"));
            _result.add(new MessageGroup(_tmp_id,_tmp_name,_tmp_info,_tmp_new_num,_tmp_logo));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> newMessageCount() {
    // Total unread across all groups; for example, groups with new_num 2 and 3 give 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sum(new_num) FROM MessageGroup", 0);
    return new ComputableLiveData<Integer>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          // Watches MessageGroup, the only table the sum reads, so any write to a group refreshes
          // the count.
          _observer = new InvalidationTracker.Observer("MessageGroup") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // SQL sum over no rows returns NULL, so an empty MessageGroup table yields null, not 0,
          // and a caller has to handle null.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            return _cursor.getInt(0);
          }
          return null;
        } finally {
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
  public void deleteAllGroups() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGroups.acquire();
    __db.beginTransaction();
    try {
      // Clears every group, so groups() then emits an empty list and newMessageCount() emits null.
      // Rows in MessageInfo are left untouched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGroups.release(_stmt);
    }
  }

  @Override
  public void deleteMessagesByGroupId(int groupId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesByGroupId.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, groupId);
      // Removes only this group's messages; the group row and its unread count stay.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the compiled statement can be reused.
      __preparedStmtOfDeleteMessagesByGroupId.release(_stmt);
    }
  }
}
