/*
 * Caches feedback entries in the FeedbackItem table and serves them page by page.
 * insertFeedbackItems upserts a batch in one transaction, and deleteAllFeedbackItems empties the
 * table. Both use statements built once in the constructor. feedbackItems returns a factory whose
 * data sources page through every row with LIMIT and OFFSET queries and watch the FeedbackItem
 * table. A write to that table invalidates the current source, and a new one is then created.
 */
package com.selvirio.dsej.db;

import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListProvider;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.database.Cursor;

import com.selvirio.dsej.vo.FeedbackItem;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDao_Impl implements FeedbackDao {
  private final RoomDatabase db;

  /**
   * Compiled upsert for feedback rows; each insertFeedbackItems call writes its whole list through
   * bind below.
   */
  private final EntityInsertionAdapter insertionAdapterOfFeedbackItem;

  private final SharedSQLiteStatement preparedStmtOfDeleteAllFeedbackItems;

  public FeedbackDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfFeedbackItem = new EntityInsertionAdapter<FeedbackItem>(db) {
      @Override
      public String createQuery() {
        // next_page is stored with each entry although FeedbackItem's constructor does not take
        // it; the placeholder order must match this column list exactly.
        return "INSERT OR REPLACE INTO `FeedbackItem`(`next_page`,`feedback_id`,`feedback_content`,`create_at`,`user_name`,`linkPhone`,`userImg`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackItem value) {
        // The page number and feedback id are bound as longs, and the five text columns that
        // follow may be NULL.
        stmt.bindLong(1, value.getNextPage());
        stmt.bindLong(2, value.getFeedbackId());
        if (value.getFeedbackContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFeedbackContent());
        }
        // The value from get_createTime is written to the create_at column, and convertRows reads
        // it back under the same name.
        if (value.get_createTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.get_createTime());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserName());
        }
        if (value.getLinkPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLinkPhone());
        }
        if (value.getUserImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserImg());
        }
      }
    };
    this.preparedStmtOfDeleteAllFeedbackItems = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM FeedbackItem";
        return _query;
      }
    };
  }

  @Override
  public void insertFeedbackItems(List<FeedbackItem> items) {
    // A single transaction spans the batch, so one failing item rolls back every item of that
    // call.
    db.beginTransaction();
    try {
      insertionAdapterOfFeedbackItem.insert(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAllFeedbackItems() {
    // The statement has no arguments and always deletes the whole table; it is released in finally
    // so it can be reused even after a failure.
    final SupportSQLiteStatement stmt = preparedStmtOfDeleteAllFeedbackItems.acquire();
    db.beginTransaction();
    try {
      // This runs in its own transaction, separate from insertFeedbackItems, so a delete followed
      // by an insert leaves a moment when readers can see an empty table.
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAllFeedbackItems.release(stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, FeedbackItem> feedbackItems() {
    // The query has no placeholders, so the argument count is 0; paging adds the limit and offset
    // for each page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FeedbackItem", 0);
    return new LivePagedListProvider<Integer, FeedbackItem>() {
      @Override
      protected LimitOffsetDataSource<FeedbackItem> createDataSource() {
        // The table name given here is the one the data source watches; any change to FeedbackItem
        // invalidates it, and createDataSource is called again for a fresh source.
        return new LimitOffsetDataSource<FeedbackItem>(db, _statement, false, "FeedbackItem") {
          @Override
          protected List<FeedbackItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfNextPage = cursor.getColumnIndexOrThrow("next_page");
            final int _cursorIndexOfFeedbackId = cursor.getColumnIndexOrThrow("feedback_id");
            final int _cursorIndexOfFeedbackContent = cursor.getColumnIndexOrThrow("feedback_content");
            final int _cursorIndexOfCreateTime = cursor.getColumnIndexOrThrow("create_at");
            final int _cursorIndexOfUserName = cursor.getColumnIndexOrThrow("user_name");
            final int _cursorIndexOfLinkPhone = cursor.getColumnIndexOrThrow("linkPhone");
            final int _cursorIndexOfUserImg = cursor.getColumnIndexOrThrow("userImg");
            final List<FeedbackItem> _result = new ArrayList<FeedbackItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final FeedbackItem _item;
              final int _tmpFeedbackId;
              _tmpFeedbackId = cursor.getInt(_cursorIndexOfFeedbackId);
              final String _tmpFeedbackContent;
              _tmpFeedbackContent = cursor.getString(_cursorIndexOfFeedbackContent);
              final String _tmpCreateTime;
              _tmpCreateTime = cursor.getString(_cursorIndexOfCreateTime);
              final String _tmpUserName;
              _tmpUserName = cursor.getString(_cursorIndexOfUserName);
              final String _tmpLinkPhone;
              _tmpLinkPhone = cursor.getString(_cursorIndexOfLinkPhone);
              final String _tmpUserImg;
              _tmpUserImg = cursor.getString(_cursorIndexOfUserImg);
              // The constructor leaves out the page number, so next_page is read separately and
              // set on the item before it is added; dropping that step would lose the stored page
              // for every loaded item.
              _item = new FeedbackItem(_tmpFeedbackId,_tmpFeedbackContent,_tmpCreateTime,_tmpUserName,_tmpLinkPhone,_tmpUserImg);
              final int _tmpNextPage;
              _tmpNextPage = cursor.getInt(_cursorIndexOfNextPage);
              _item.setNextPage(_tmpNextPage);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
