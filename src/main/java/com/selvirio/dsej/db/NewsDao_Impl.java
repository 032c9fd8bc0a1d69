/*
 * Maps six news tables and one read-state table onto Android's SQLite through the Room persistence
 * library, for storing, deleting and paging news lists. Writes go through per-table insertion
 * adapters and shared DELETE statements. Each write runs inside its own transaction on the single
 * database handle. Reads return paged data-source factories whose pages are built from a cursor,
 * row by row, into entity objects. The channel list is the one read that joins in NewsReadState,
 * so a call to insertNewsReadState also changes what channelNews later reports for matching
 * content ids.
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

import com.selvirio.dsej.vo.ChannelNews;
import com.selvirio.dsej.vo.FavoriteNews;
import com.selvirio.dsej.vo.NewsReadState;
import com.selvirio.dsej.vo.SearchNews;
import com.selvirio.dsej.vo.SubNews;
import com.selvirio.dsej.vo.TopicNews;

import java.util.ArrayList;
import java.util.List;

/**
 * The insertion-adapter fields below are declared with the raw EntityInsertionAdapter type.
 * Handing them typed lists and entities therefore produces unchecked warnings, which this
 * annotation suppresses for the whole class.
 */
@SuppressWarnings("unchecked")
public class NewsDao_Impl implements NewsDao {
  /**
   * The one database handle behind every adapter, shared statement, transaction and paged source
   * in this class. Each transaction opened here is also ended on this handle.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter pairs one table's INSERT OR REPLACE text with a bind method that copies
   * entity getters into positional parameters. They are built once in the constructor and reused
   * by the matching insert method on every call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChannelNews;

  private final EntityInsertionAdapter __insertionAdapterOfTopicNews;

  private final EntityInsertionAdapter __insertionAdapterOfSearchNews;

  private final EntityInsertionAdapter __insertionAdapterOfSubNews;

  private final EntityInsertionAdapter __insertionAdapterOfFavoriteNews;

  private final EntityInsertionAdapter __insertionAdapterOfNewsReadState;

  /**
   * Each shared statement wraps a single DELETE. The delete methods acquire it, bind it, run it
   * and release it, so repeated calls can reuse one statement holder instead of building a new one
   * each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChannelNewsById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTopicNewsById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSearchNews;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubNews;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteNewsByFavoriteId;

  /**
   * The constructor runs no SQL. It only ties each statement holder to __db; the query text comes
   * from createQuery when a statement is first compiled.
   */
  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelNews = new EntityInsertionAdapter<ChannelNews>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that collides with an existing row's primary key or unique
        // constraint removes that row and takes its place. The column order here fixes the
        // placeholder numbers bind must use: eighteen columns, eighteen placeholders. The
        // read_state column is stored here, but channelNews reads read_state from the joined
        // NewsReadState table instead.
        return "INSERT OR REPLACE INTO `ChannelNews`(`channel_id`,`read_state`,`next_page`,`list_type`,`views_num`,`type_id`,`attachment`,`media_path`,`content_id`,`model`,`author_id`,`author`,`fabulous_num`,`reply_num`,`publish_date`,`title`,`image_path`,`origin_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelNews value) {
        // Parameter indices start at 1 and follow the column list above, so channel_id is 1 and
        // origin_url is 18. Inserting or reordering a column means renumbering every later bind.
        stmt.bindLong(1, value.getChannelId());
        // The stored read_state comes from the entity. It is not consulted when channelNews builds
        // its rows, which take read_state from the join.
        stmt.bindLong(2, value.getReadState());
        stmt.bindLong(3, value.getNextPage());
        stmt.bindLong(4, value.get_listType());
        stmt.bindLong(5, value.getViewsNum());
        stmt.bindLong(6, value.get_itemType());
        // Android's SQLite statements reject a null passed to bindString. Every nullable text
        // field is therefore checked and bound with bindNull, which stores SQL NULL; the same
        // pattern repeats for media_path, author, publish_date, title, image_path and origin_url.
        if (value.get_attachment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.get_attachment());
        }
        if (value.getMediaPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMediaPath());
        }
        // Integer fields go through bindLong. The int getters widen without loss, and the read
        // side narrows them back with getInt.
        stmt.bindLong(9, value.getContentId());
        stmt.bindLong(10, value.getModel());
        stmt.bindLong(11, value.getAuthorId());
        if (value.getAuthor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthor());
        }
        stmt.bindLong(13, value.getFabulousNum());
        stmt.bindLong(14, value.getReplyNum());
        if (value.get_publishDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.get_publishDate());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImagePath());
        }
        if (value.getOriginUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOriginUrl());
        }
      }
    };
    this.__insertionAdapterOfTopicNews = new EntityInsertionAdapter<TopicNews>(__db) {
      @Override
      public String createQuery() {
        // Same shared news columns as ChannelNews, with topic_id as the leading owner column and
        // no read_state, giving seventeen placeholders.
        return "INSERT OR REPLACE INTO `TopicNews`(`topic_id`,`next_page`,`list_type`,`views_num`,`type_id`,`attachment`,`media_path`,`content_id`,`model`,`author_id`,`author`,`fabulous_num`,`reply_num`,`publish_date`,`title`,`image_path`,`origin_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicNews value) {
        // topic_id is parameter 1, which shifts every shared column down by one compared with the
        // ChannelNews binding: next_page is 2 here but 3 there.
        stmt.bindLong(1, value.getTopicId());
        stmt.bindLong(2, value.getNextPage());
        stmt.bindLong(3, value.get_listType());
        stmt.bindLong(4, value.getViewsNum());
        stmt.bindLong(5, value.get_itemType());
        // Nullable text fields follow the same null check as the channel adapter, now at indices
        // 6, 7, 11, 14, 15, 16 and 17.
        if (value.get_attachment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.get_attachment());
        }
        if (value.getMediaPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMediaPath());
        }
        stmt.bindLong(8, value.getContentId());
        stmt.bindLong(9, value.getModel());
        stmt.bindLong(10, value.getAuthorId());
        if (value.getAuthor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAuthor());
        }
        stmt.bindLong(12, value.getFabulousNum());
        stmt.bindLong(13, value.getReplyNum());
        if (value.get_publishDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.get_publishDate());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTitle());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImagePath());
        }
        if (value.getOriginUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOriginUrl());
        }
      }
    };
    this.__insertionAdapterOfSearchNews = new EntityInsertionAdapter<SearchNews>(__db) {
      @Override
      public String createQuery() {
        // SearchNews carries no owner column, so all stored search results form one set.
        // deleteAllSearchNews clears that set and searchNews pages through all of it. Sixteen
        // columns match sixteen placeholders.
        return "INSERT OR REPLACE INTO `SearchNews`(`next_page`,`list_type`,`views_num`,`type_id`,`attachment`,`media_path`,`content_id`,`model`,`author_id`,`author`,`fabulous_num`,`reply_num`,`publish_date`,`title`,`image_path`,`origin_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchNews value) {
        // With no owner column, next_page takes index 1 and origin_url ends at 16.
        stmt.bindLong(1, value.getNextPage());
        stmt.bindLong(2, value.get_listType());
        stmt.bindLong(3, value.getViewsNum());
        stmt.bindLong(4, value.get_itemType());
        if (value.get_attachment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.get_attachment());
        }
        if (value.getMediaPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMediaPath());
        }
        stmt.bindLong(7, value.getContentId());
        stmt.bindLong(8, value.getModel());
        stmt.bindLong(9, value.getAuthorId());
        if (value.getAuthor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAuthor());
        }
        stmt.bindLong(11, value.getFabulousNum());
        stmt.bindLong(12, value.getReplyNum());
        if (value.get_publishDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.get_publishDate());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitle());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImagePath());
        }
        if (value.getOriginUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOriginUrl());
        }
      }
    };
    this.__insertionAdapterOfSubNews = new EntityInsertionAdapter<SubNews>(__db) {
      @Override
      public String createQuery() {
        // SubNews rows are grouped by the triple parent_id, parent_type and kind. deleteSubNews
        // and subNews filter on the same three values, giving nineteen placeholders in all.
        return "INSERT OR REPLACE INTO `SubNews`(`parent_id`,`parent_type`,`kind`,`next_page`,`list_type`,`views_num`,`type_id`,`attachment`,`media_path`,`content_id`,`model`,`author_id`,`author`,`fabulous_num`,`reply_num`,`publish_date`,`title`,`image_path`,`origin_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubNews value) {
        // The three owner values take indices 1 to 3, so the shared news columns start at index 4
        // and origin_url lands on 19.
        stmt.bindLong(1, value.getParentId());
        stmt.bindLong(2, value.getParentType());
        stmt.bindLong(3, value.getKind());
        stmt.bindLong(4, value.getNextPage());
        stmt.bindLong(5, value.get_listType());
        stmt.bindLong(6, value.getViewsNum());
        stmt.bindLong(7, value.get_itemType());
        if (value.get_attachment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.get_attachment());
        }
        if (value.getMediaPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMediaPath());
        }
        stmt.bindLong(10, value.getContentId());
        stmt.bindLong(11, value.getModel());
        stmt.bindLong(12, value.getAuthorId());
        if (value.getAuthor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAuthor());
        }
        stmt.bindLong(14, value.getFabulousNum());
        stmt.bindLong(15, value.getReplyNum());
        if (value.get_publishDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.get_publishDate());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTitle());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImagePath());
        }
        if (value.getOriginUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOriginUrl());
        }
      }
    };
    this.__insertionAdapterOfFavoriteNews = new EntityInsertionAdapter<FavoriteNews>(__db) {
      @Override
      public String createQuery() {
        // Favorites are grouped by favorite_id, the same value that deleteFavoriteNewsByFavoriteId
        // and favoriteNews filter on.
        return "INSERT OR REPLACE INTO `FavoriteNews`(`favorite_id`,`next_page`,`list_type`,`views_num`,`type_id`,`attachment`,`media_path`,`content_id`,`model`,`author_id`,`author`,`fabulous_num`,`reply_num`,`publish_date`,`title`,`image_path`,`origin_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteNews value) {
        // favorite_id at index 1 gives the same seventeen-slot layout as the TopicNews binding.
        stmt.bindLong(1, value.getFavoriteId());
        stmt.bindLong(2, value.getNextPage());
        stmt.bindLong(3, value.get_listType());
        stmt.bindLong(4, value.getViewsNum());
        stmt.bindLong(5, value.get_itemType());
        if (value.get_attachment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.get_attachment());
        }
        if (value.getMediaPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMediaPath());
        }
        stmt.bindLong(8, value.getContentId());
        stmt.bindLong(9, value.getModel());
        stmt.bindLong(10, value.getAuthorId());
        if (value.getAuthor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAuthor());
        }
        stmt.bindLong(12, value.getFabulousNum());
        stmt.bindLong(13, value.getReplyNum());
        if (value.get_publishDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.get_publishDate());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTitle());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImagePath());
        }
        if (value.getOriginUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOriginUrl());
        }
      }
    };
    this.__insertionAdapterOfNewsReadState = new EntityInsertionAdapter<NewsReadState>(__db) {
      @Override
      public String createQuery() {
        // news_id is matched against ChannelNews.content_id in the join inside channelNews.
        // Writing a row here changes the read_state reported for every channel row with that
        // content id.
        return "INSERT OR REPLACE INTO `NewsReadState`(`news_id`,`state`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsReadState value) {
        // Both values are plain integers, so no null handling is needed.
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getState());
      }
    };
    this.__preparedStmtOfDeleteChannelNewsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every ChannelNews row for the bound channel id, whatever its page or content id.
        final String _query = "DELETE FROM ChannelNews WHERE channel_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTopicNewsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all TopicNews rows for one topic id.
        final String _query = "DELETE FROM TopicNews WHERE topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSearchNews = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause and no parameters, so each run empties the SearchNews table.
        final String _query = "DELETE FROM SearchNews";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSubNews = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three values must match for a row to be removed. A SubNews row that shares parent_id
        // but differs in kind survives.
        final String _query = "DELETE FROM SubNews WHERE parent_id = ? AND parent_type = ? AND kind = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFavoriteNewsByFavoriteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all FavoriteNews rows for one favorite id.
        final String _query = "DELETE FROM FavoriteNews WHERE favorite_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertChannelNews(List<ChannelNews> news) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // back. For a list of three news where the third fails to insert, none of the three stays
    // stored.
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per list element inside this one transaction. An empty
      // list runs nothing and commits an empty transaction.
      __insertionAdapterOfChannelNews.insert(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTopicNews(List<TopicNews> news) {
    __db.beginTransaction();
    try {
      // The same all-or-nothing batch as insertChannelNews, using the TopicNews adapter.
      __insertionAdapterOfTopicNews.insert(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSearchNews(List<SearchNews> news) {
    __db.beginTransaction();
    try {
      // Only adds rows. Clearing earlier results is a separate call to deleteAllSearchNews.
      __insertionAdapterOfSearchNews.insert(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSubNews(List<SubNews> news) {
    __db.beginTransaction();
    try {
      // Each element's own parent_id, parent_type and kind decide which group it joins. A mixed
      // list is stored across several groups.
      __insertionAdapterOfSubNews.insert(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFavoriteNews(List<FavoriteNews> news) {
    __db.beginTransaction();
    try {
      // Same batch-in-one-transaction pattern, writing into FavoriteNews.
      __insertionAdapterOfFavoriteNews.insert(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNewsReadState(NewsReadState readState) {
    __db.beginTransaction();
    try {
      // Stores a single entity rather than a list. The transaction still guarantees either the row
      // is written or nothing is.
      __insertionAdapterOfNewsReadState.insert(readState);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChannelNewsById(int channelId) {
    // The statement is acquired before the transaction opens. It is released in finally only after
    // endTransaction, so even a failed delete hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelNewsById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // channel_id is the only placeholder, so index 1 is the only one bound.
      _stmt.bindLong(_argIndex, channelId);
      // The returned row count is discarded. A channel id with no rows deletes nothing and the
      // transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing hands the statement back to its holder. Skipping this would leave later calls
      // building fresh statements instead of reusing this one.
      __preparedStmtOfDeleteChannelNewsById.release(_stmt);
    }
  }

  @Override
  public void deleteTopicNewsById(int topicId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTopicNewsById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binds topic_id to the single placeholder, the same pattern as deleteChannelNewsById.
      _stmt.bindLong(_argIndex, topicId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTopicNewsById.release(_stmt);
    }
  }

  @Override
  public void deleteAllSearchNews() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSearchNews.acquire();
    __db.beginTransaction();
    try {
      // No parameters are bound, because the DELETE has no placeholders.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSearchNews.release(_stmt);
    }
  }

  @Override
  public void deleteSubNews(int parentId, int parentType, int kind) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubNews.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Indices follow the order of the placeholders in the WHERE clause. For example,
      // deleteSubNews(5, 2, 1) removes rows where parent_id is 5, parent_type is 2 and kind is 1.
      _stmt.bindLong(_argIndex, parentId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, parentType);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, kind);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubNews.release(_stmt);
    }
  }

  @Override
  public void deleteFavoriteNewsByFavoriteId(int favoriteId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteNewsByFavoriteId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // favorite_id fills the one placeholder. Zero matches leaves FavoriteNews unchanged and
      // still commits.
      _stmt.bindLong(_argIndex, favoriteId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavoriteNewsByFavoriteId.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, ChannelNews> channelNews(int channelId) {
    // The LEFT JOIN keeps every channel row even when no NewsReadState row exists for its
    // content_id. In that case nrs.state is NULL under the alias read_state, which replaces the
    // stored read_state column in the result.
    final String _sql = "SELECT n.list_type, n.views_num, n.type_id, n.attachment, n.media_path, n.content_id, n.model, n.author_id, n.author, n.fabulous_num, n.reply_num, n.publish_date, n.title, n.image_path, n.origin_url, n.next_page, n.channel_id, nrs.state AS read_state FROM ChannelNews n LEFT JOIN NewsReadState nrs ON n.content_id = nrs.news_id WHERE n.channel_id = ?";
    // The second argument is the number of bind slots and must equal the number of ? in the SQL,
    // here one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The query is bound once here and captured by the provider below. Every data source it
    // creates reruns the same channel filter.
    _statement.bindLong(_argIndex, channelId);
    return new LivePagedListProvider<Integer, ChannelNews>() {
      @Override
      protected LimitOffsetDataSource<ChannelNews> createDataSource() {
        // false keeps page loads outside a transaction. The listed tables are watched for changes,
        // so a write to ChannelNews or to NewsReadState invalidates the current source and a fresh
        // one is created from this factory.
        return new LimitOffsetDataSource<ChannelNews>(__db, _statement, false, "ChannelNews","NewsReadState") {
          @Override
          protected List<ChannelNews> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per cursor, not once per row.
            // getColumnIndexOrThrow throws if the SELECT list drops or renames any of these
            // columns, including the read_state alias.
            final int _cursorIndexOfListType = cursor.getColumnIndexOrThrow("list_type");
            final int _cursorIndexOfViewsNum = cursor.getColumnIndexOrThrow("views_num");
            final int _cursorIndexOfItemType = cursor.getColumnIndexOrThrow("type_id");
            final int _cursorIndexOfAttachment = cursor.getColumnIndexOrThrow("attachment");
            final int _cursorIndexOfMediaPath = cursor.getColumnIndexOrThrow("media_path");
            final int _cursorIndexOfContentId = cursor.getColumnIndexOrThrow("content_id");
            final int _cursorIndexOfModel = cursor.getColumnIndexOrThrow("model");
            final int _cursorIndexOfAuthorId = cursor.getColumnIndexOrThrow("author_id");
            final int _cursorIndexOfAuthor = cursor.getColumnIndexOrThrow("author");
            final int _cursorIndexOfFabulousNum = cursor.getColumnIndexOrThrow("fabulous_num");
            final int _cursorIndexOfReplyNum = cursor.getColumnIndexOrThrow("reply_num");
            final int _cursorIndexOfPublishDate = cursor.getColumnIndexOrThrow("publish_date");
            final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfImagePath = cursor.getColumnIndexOrThrow("image_path");
            final int _cursorIndexOfOriginUrl = cursor.getColumnIndexOrThrow("origin_url");
            final int _cursorIndexOfNextPage = cursor.getColumnIndexOrThrow("next_page");
            final int _cursorIndexOfChannelId = cursor.getColumnIndexOrThrow("channel_id");
            final int _cursorIndexOfReadState = cursor.getColumnIndexOrThrow("read_state");
            // The list is sized to the cursor's row count, so a page of twenty rows allocates room
            // for twenty items up front.
            final List<ChannelNews> _res = new ArrayList<ChannelNews>(cursor.getCount());
            // moveToNext visits each row in turn and returns false after the last one, so an empty
            // page yields an empty list.
            while(cursor.moveToNext()) {
              final int _tmp_listType;
              _tmp_listType = cursor.getInt(_cursorIndexOfListType);
              final int _tmpViewsNum;
              _tmpViewsNum = cursor.getInt(_cursorIndexOfViewsNum);
              final int _tmp_itemType;
              _tmp_itemType = cursor.getInt(_cursorIndexOfItemType);
              final String _tmp_attachment;
              _tmp_attachment = cursor.getString(_cursorIndexOfAttachment);
              final String _tmpMediaPath;
              _tmpMediaPath = cursor.getString(_cursorIndexOfMediaPath);
              final int _tmpContentId;
              _tmpContentId = cursor.getInt(_cursorIndexOfContentId);
              final int _tmpModel;
              _tmpModel = cursor.getInt(_cursorIndexOfModel);
              final int _tmpAuthorId;
              _tmpAuthorId = cursor.getInt(_cursorIndexOfAuthorId);
              final String _tmpAuthor;
              _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
              final int _tmpFabulousNum;
              _tmpFabulousNum = cursor.getInt(_cursorIndexOfFabulousNum);
              final int _tmpReplyNum;
              _tmpReplyNum = cursor.getInt(_cursorIndexOfReplyNum);
              final String _tmp_publishDate;
              _tmp_publishDate = cursor.getString(_cursorIndexOfPublishDate);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              final String _tmpImagePath;
              _tmpImagePath = cursor.getString(_cursorIndexOfImagePath);
              final String _tmpOriginUrl;
              _tmpOriginUrl = cursor.getString(_cursorIndexOfOriginUrl);
              final ChannelNews _item;
              // The constructor takes the fifteen shared news fields in this exact order. The
              // channel-specific fields are applied afterwards through setters.
              _item = new ChannelNews(_tmp_listType,_tmpViewsNum,_tmp_itemType,_tmp_attachment,_tmpMediaPath,_tmpContentId,_tmpModel,_tmpAuthorId,_tmpAuthor,_tmpFabulousNum,_tmpReplyNum,_tmp_publishDate,_tmpTitle,_tmpImagePath,_tmpOriginUrl);
              final int _tmpNextPage;
              _tmpNextPage = cursor.getInt(_cursorIndexOfNextPage);
              _item.setNextPage(_tmpNextPage);
              final int _tmpChannelId;
              _tmpChannelId = cursor.getInt(_cursorIndexOfChannelId);
              _item.setChannelId(_tmpChannelId);
              final int _tmpReadState;
              // For a row with no matching NewsReadState, read_state is NULL, and getInt on
              // Android's SQLite cursors returns 0 for it. Content id 42 with a state row of 1
              // reports 1, while content id 43 with no state row reports 0.
              _tmpReadState = cursor.getInt(_cursorIndexOfReadState);
              _item.setReadState(_tmpReadState);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, TopicNews> topicNews(int topicId) {
    // SELECT * returns the stored columns directly. Unlike the channel query there is no join, so
    // topic rows carry no read state.
    final String _sql = "SELECT * FROM TopicNews WHERE topic_id = ?";
    // One bind slot for the single topic_id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topicId);
    return new LivePagedListProvider<Integer, TopicNews>() {
      @Override
      protected LimitOffsetDataSource<TopicNews> createDataSource() {
        // Only TopicNews is watched, so writes to NewsReadState do not invalidate topic pages.
        return new LimitOffsetDataSource<TopicNews>(__db, _statement, false, "TopicNews") {
          @Override
          protected List<TopicNews> convertRows(Cursor cursor) {
            // Besides the shared columns, topic_id is looked up by name. SELECT * must still
            // expose every column listed here, or the lookup throws.
            final int _cursorIndexOfTopicId = cursor.getColumnIndexOrThrow("topic_id");
            final int _cursorIndexOfNextPage = cursor.getColumnIndexOrThrow("next_page");
            final int _cursorIndexOfListType = cursor.getColumnIndexOrThrow("list_type");
            final int _cursorIndexOfViewsNum = cursor.getColumnIndexOrThrow("views_num");
            final int _cursorIndexOfItemType = cursor.getColumnIndexOrThrow("type_id");
            final int _cursorIndexOfAttachment = cursor.getColumnIndexOrThrow("attachment");
            final int _cursorIndexOfMediaPath = cursor.getColumnIndexOrThrow("media_path");
            final int _cursorIndexOfContentId = cursor.getColumnIndexOrThrow("content_id");
            final int _cursorIndexOfModel = cursor.getColumnIndexOrThrow("model");
            final int _cursorIndexOfAuthorId = cursor.getColumnIndexOrThrow("author_id");
            final int _cursorIndexOfAuthor = cursor.getColumnIndexOrThrow("author");
            final int _cursorIndexOfFabulousNum = cursor.getColumnIndexOrThrow("fabulous_num");
            final int _cursorIndexOfReplyNum = cursor.getColumnIndexOrThrow("reply_num");
            final int _cursorIndexOfPublishDate = cursor.getColumnIndexOrThrow("publish_date");
            final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfImagePath = cursor.getColumnIndexOrThrow("image_path");
            final int _cursorIndexOfOriginUrl = cursor.getColumnIndexOrThrow("origin_url");
            final List<TopicNews> _res = new ArrayList<TopicNews>(cursor.getCount());
            while(cursor.moveToNext()) {
              final int _tmp_listType;
              _tmp_listType = cursor.getInt(_cursorIndexOfListType);
              final int _tmpViewsNum;
              _tmpViewsNum = cursor.getInt(_cursorIndexOfViewsNum);
              final int _tmp_itemType;
              _tmp_itemType = cursor.getInt(_cursorIndexOfItemType);
              final String _tmp_attachment;
              _tmp_attachment = cursor.getString(_cursorIndexOfAttachment);
              final String _tmpMediaPath;
              _tmpMediaPath = cursor.getString(_cursorIndexOfMediaPath);
              final int _tmpContentId;
              _tmpContentId = cursor.getInt(_cursorIndexOfContentId);
              final int _tmpModel;
              _tmpModel = cursor.getInt(_cursorIndexOfModel);
              final int _tmpAuthorId;
              _tmpAuthorId = cursor.getInt(_cursorIndexOfAuthorId);
              final String _tmpAuthor;
              _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
              final int _tmpFabulousNum;
              _tmpFabulousNum = cursor.getInt(_cursorIndexOfFabulousNum);
              final int _tmpReplyNum;
              _tmpReplyNum = cursor.getInt(_cursorIndexOfReplyNum);
              final String _tmp_publishDate;
              _tmp_publishDate = cursor.getString(_cursorIndexOfPublishDate);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              final String _tmpImagePath;
              _tmpImagePath = cursor.getString(_cursorIndexOfImagePath);
              final String _tmpOriginUrl;
              _tmpOriginUrl = cursor.getString(_cursorIndexOfOriginUrl);
              final TopicNews _item;
              // The shared fields go through the constructor. topic_id and next_page are set
              // afterwards because the constructor has no slots for them.
              _item = new TopicNews(_tmp_listType,_tmpViewsNum,_tmp_itemType,_tmp_attachment,_tmpMediaPath,_tmpContentId,_tmpModel,_tmpAuthorId,_tmpAuthor,_tmpFabulousNum,_tmpReplyNum,_tmp_publishDate,_tmpTitle,_tmpImagePath,_tmpOriginUrl);
              final int _tmpTopicId;
              _tmpTopicId = cursor.getInt(_cursorIndexOfTopicId);
              _item.setTopicId(_tmpTopicId);
              final int _tmpNextPage;
              _tmpNextPage = cursor.getInt(_cursorIndexOfNextPage);
              _item.setNextPage(_tmpNextPage);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, SearchNews> searchNews() {
    // No parameters, so the slot count is zero and nothing is bound before paging.
    final String _sql = "SELECT * FROM SearchNews";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LivePagedListProvider<Integer, SearchNews>() {
      @Override
      protected LimitOffsetDataSource<SearchNews> createDataSource() {
        // Invalidation follows SearchNews alone. deleteAllSearchNews or insertSearchNews therefore
        // refreshes an open search list.
        return new LimitOffsetDataSource<SearchNews>(__db, _statement, false, "SearchNews") {
          @Override
          protected List<SearchNews> convertRows(Cursor cursor) {
            final int _cursorIndexOfNextPage = cursor.getColumnIndexOrThrow("next_page");
            final int _cursorIndexOfListType = cursor.getColumnIndexOrThrow("list_type");
            final int _cursorIndexOfViewsNum = cursor.getColumnIndexOrThrow("views_num");
            final int _cursorIndexOfItemType = cursor.getColumnIndexOrThrow("type_id");
            final int _cursorIndexOfAttachment = cursor.getColumnIndexOrThrow("attachment");
            final int _cursorIndexOfMediaPath = cursor.getColumnIndexOrThrow("media_path");
            final int _cursorIndexOfContentId = cursor.getColumnIndexOrThrow("content_id");
            final int _cursorIndexOfModel = cursor.getColumnIndexOrThrow("model");
            final int _cursorIndexOfAuthorId = cursor.getColumnIndexOrThrow("author_id");
            final int _cursorIndexOfAuthor = cursor.getColumnIndexOrThrow("author");
            final int _cursorIndexOfFabulousNum = cursor.getColumnIndexOrThrow("fabulous_num");
            final int _cursorIndexOfReplyNum = cursor.getColumnIndexOrThrow("reply_num");
            final int _cursorIndexOfPublishDate = cursor.getColumnIndexOrThrow("publish_date");
            final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfImagePath = cursor.getColumnIndexOrThrow("image_path");
            final int _cursorIndexOfOriginUrl = cursor.getColumnIndexOrThrow("origin_url");
            final List<SearchNews> _res = new ArrayList<SearchNews>(cursor.getCount());
            while(cursor.moveToNext()) {
              final int _tmp_listType;
              _tmp_listType = cursor.getInt(_cursorIndexOfListType);
              final int _tmpViewsNum;
              _tmpViewsNum = cursor.getInt(_cursorIndexOfViewsNum);
              final int _tmp_itemType;
              _tmp_itemType = cursor.getInt(_cursorIndexOfItemType);
              final String _tmp_attachment;
              _tmp_attachment = cursor.getString(_cursorIndexOfAttachment);
              final String _tmpMediaPath;
              _tmpMediaPath = cursor.getString(_cursorIndexOfMediaPath);
              final int _tmpContentId;
              _tmpContentId = cursor.getInt(_cursorIndexOfContentId);
              final int _tmpModel;
              _tmpModel = cursor.getInt(_cursorIndexOfModel);
              final int _tmpAuthorId;
              _tmpAuthorId = cursor.getInt(_cursorIndexOfAuthorId);
              final String _tmpAuthor;
              _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
              final int _tmpFabulousNum;
              _tmpFabulousNum = cursor.getInt(_cursorIndexOfFabulousNum);
              final int _tmpReplyNum;
              _tmpReplyNum = cursor.getInt(_cursorIndexOfReplyNum);
              final String _tmp_publishDate;
              _tmp_publishDate = cursor.getString(_cursorIndexOfPublishDate);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              final String _tmpImagePath;
              _tmpImagePath = cursor.getString(_cursorIndexOfImagePath);
              final String _tmpOriginUrl;
              _tmpOriginUrl = cursor.getString(_cursorIndexOfOriginUrl);
              final SearchNews _item;
              // Only next_page is applied after construction, because SearchNews has no owner
              // column to restore.
              _item = new SearchNews(_tmp_listType,_tmpViewsNum,_tmp_itemType,_tmp_attachment,_tmpMediaPath,_tmpContentId,_tmpModel,_tmpAuthorId,_tmpAuthor,_tmpFabulousNum,_tmpReplyNum,_tmp_publishDate,_tmpTitle,_tmpImagePath,_tmpOriginUrl);
              final int _tmpNextPage;
              _tmpNextPage = cursor.getInt(_cursorIndexOfNextPage);
              _item.setNextPage(_tmpNextPage);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, SubNews> subNews(int parentId, int parentType, int kind) {
    // All three owner values must match, mirroring the DELETE used by deleteSubNews.
    final String _sql = "SELECT * FROM SubNews WHERE parent_id = ? AND parent_type = ? AND kind = ?";
    // Three slots for the three placeholders, bound in WHERE-clause order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Example: subNews(5, 2, 1) binds 5, 2 and 1 to slots 1, 2 and 3 and pages the rows that
    // deleteSubNews(5, 2, 1) would remove.
    _statement.bindLong(_argIndex, parentId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, parentType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, kind);
    return new LivePagedListProvider<Integer, SubNews>() {
      @Override
      protected LimitOffsetDataSource<SubNews> createDataSource() {
        // Only SubNews is observed for invalidation.
        return new LimitOffsetDataSource<SubNews>(__db, _statement, false, "SubNews") {
          @Override
          protected List<SubNews> convertRows(Cursor cursor) {
            // The three owner columns are read back so each item keeps the group it was stored
            // under.
            final int _cursorIndexOfParentId = cursor.getColumnIndexOrThrow("parent_id");
            final int _cursorIndexOfParentType = cursor.getColumnIndexOrThrow("parent_type");
            final int _cursorIndexOfKind = cursor.getColumnIndexOrThrow("kind");
            final int _cursorIndexOfNextPage = cursor.getColumnIndexOrThrow("next_page");
            final int _cursorIndexOfListType = cursor.getColumnIndexOrThrow("list_type");
            final int _cursorIndexOfViewsNum = cursor.getColumnIndexOrThrow("views_num");
            final int _cursorIndexOfItemType = cursor.getColumnIndexOrThrow("type_id");
            final int _cursorIndexOfAttachment = cursor.getColumnIndexOrThrow("attachment");
            final int _cursorIndexOfMediaPath = cursor.getColumnIndexOrThrow("media_path");
            final int _cursorIndexOfContentId = cursor.getColumnIndexOrThrow("content_id");
            final int _cursorIndexOfModel = cursor.getColumnIndexOrThrow("model");
            final int _cursorIndexOfAuthorId = cursor.getColumnIndexOrThrow("author_id");
            final int _cursorIndexOfAuthor = cursor.getColumnIndexOrThrow("author");
            final int _cursorIndexOfFabulousNum = cursor.getColumnIndexOrThrow("fabulous_num");
            final int _cursorIndexOfReplyNum = cursor.getColumnIndexOrThrow("reply_num");
            final int _cursorIndexOfPublishDate = cursor.getColumnIndexOrThrow("publish_date");
            final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfImagePath = cursor.getColumnIndexOrThrow("image_path");
            final int _cursorIndexOfOriginUrl = cursor.getColumnIndexOrThrow("origin_url");
            final List<SubNews> _res = new ArrayList<SubNews>(cursor.getCount());
            while(cursor.moveToNext()) {
              final int _tmp_listType;
              _tmp_listType = cursor.getInt(_cursorIndexOfListType);
              final int _tmpViewsNum;
              _tmpViewsNum = cursor.getInt(_cursorIndexOfViewsNum);
              final int _tmp_itemType;
              _tmp_itemType = cursor.getInt(_cursorIndexOfItemType);
              final String _tmp_attachment;
              _tmp_attachment = cursor.getString(_cursorIndexOfAttachment);
              final String _tmpMediaPath;
              _tmpMediaPath = cursor.getString(_cursorIndexOfMediaPath);
              final int _tmpContentId;
              _tmpContentId = cursor.getInt(_cursorIndexOfContentId);
              final int _tmpModel;
              _tmpModel = cursor.getInt(_cursorIndexOfModel);
              final int _tmpAuthorId;
              _tmpAuthorId = cursor.getInt(_cursorIndexOfAuthorId);
              final String _tmpAuthor;
              _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
              final int _tmpFabulousNum;
              _tmpFabulousNum = cursor.getInt(_cursorIndexOfFabulousNum);
              final int _tmpReplyNum;
              _tmpReplyNum = cursor.getInt(_cursorIndexOfReplyNum);
              final String _tmp_publishDate;
              _tmp_publishDate = cursor.getString(_cursorIndexOfPublishDate);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              final String _tmpImagePath;
              _tmpImagePath = cursor.getString(_cursorIndexOfImagePath);
              final String _tmpOriginUrl;
              _tmpOriginUrl = cursor.getString(_cursorIndexOfOriginUrl);
              final SubNews _item;
              // After the shared constructor fields, parent_id, parent_type, kind and next_page
              // are restored one by one through setters.
              _item = new SubNews(_tmp_listType,_tmpViewsNum,_tmp_itemType,_tmp_attachment,_tmpMediaPath,_tmpContentId,_tmpModel,_tmpAuthorId,_tmpAuthor,_tmpFabulousNum,_tmpReplyNum,_tmp_publishDate,_tmpTitle,_tmpImagePath,_tmpOriginUrl);
              final int _tmpParentId;
              _tmpParentId = cursor.getInt(_cursorIndexOfParentId);
              _item.setParentId(_tmpParentId);
              final int _tmpParentType;
              _tmpParentType = cursor.getInt(_cursorIndexOfParentType);
              _item.setParentType(_tmpParentType);
              final int _tmpKind;
              _tmpKind = cursor.getInt(_cursorIndexOfKind);
              _item.setKind(_tmpKind);
              final int _tmpNextPage;
              _tmpNextPage = cursor.getInt(_cursorIndexOfNextPage);
              _item.setNextPage(_tmpNextPage);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, FavoriteNews> favoriteNews(int favoriteId) {
    // Filters favorites by the same favorite_id used when deleting them.
    final String _sql = "SELECT * FROM FavoriteNews WHERE favorite_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // favorite_id fills the query's single slot. The bound statement is reused by every data
    // source this factory creates.
    _statement.bindLong(_argIndex, favoriteId);
    return new LivePagedListProvider<Integer, FavoriteNews>() {
      @Override
      protected LimitOffsetDataSource<FavoriteNews> createDataSource() {
        // Watches FavoriteNews only. insertFavoriteNews and deleteFavoriteNewsByFavoriteId both
        // trigger a reload of an open list.
        return new LimitOffsetDataSource<FavoriteNews>(__db, _statement, false, "FavoriteNews") {
          @Override
          protected List<FavoriteNews> convertRows(Cursor cursor) {
            final int _cursorIndexOfFavoriteId = cursor.getColumnIndexOrThrow("favorite_id");
            final int _cursorIndexOfNextPage = cursor.getColumnIndexOrThrow("next_page");
            final int _cursorIndexOfListType = cursor.getColumnIndexOrThrow("list_type");
            final int _cursorIndexOfViewsNum = cursor.getColumnIndexOrThrow("views_num");
            final int _cursorIndexOfItemType = cursor.getColumnIndexOrThrow("type_id");
            final int _cursorIndexOfAttachment = cursor.getColumnIndexOrThrow("attachment");
            final int _cursorIndexOfMediaPath = cursor.getColumnIndexOrThrow("media_path");
            final int _cursorIndexOfContentId = cursor.getColumnIndexOrThrow("content_id");
            final int _cursorIndexOfModel = cursor.getColumnIndexOrThrow("model");
            final int _cursorIndexOfAuthorId = cursor.getColumnIndexOrThrow("author_id");
            final int _cursorIndexOfAuthor = cursor.getColumnIndexOrThrow("author");
            final int _cursorIndexOfFabulousNum = cursor.getColumnIndexOrThrow("fabulous_num");
            final int _cursorIndexOfReplyNum = cursor.getColumnIndexOrThrow("reply_num");
            final int _cursorIndexOfPublishDate = cursor.getColumnIndexOrThrow("publish_date");
            final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfImagePath = cursor.getColumnIndexOrThrow("image_path");
            final int _cursorIndexOfOriginUrl = cursor.getColumnIndexOrThrow("origin_url");
            final List<FavoriteNews> _res = new ArrayList<FavoriteNews>(cursor.getCount());
            while(cursor.moveToNext()) {
              final int _tmp_listType;
              _tmp_listType = cursor.getInt(_cursorIndexOfListType);
              final int _tmpViewsNum;
              _tmpViewsNum = cursor.getInt(_cursorIndexOfViewsNum);
              final int _tmp_itemType;
              _tmp_itemType = cursor.getInt(_cursorIndexOfItemType);
              final String _tmp_attachment;
              _tmp_attachment = cursor.getString(_cursorIndexOfAttachment);
              final String _tmpMediaPath;
              _tmpMediaPath = cursor.getString(_cursorIndexOfMediaPath);
              final int _tmpContentId;
              _tmpContentId = cursor.getInt(_cursorIndexOfContentId);
              final int _tmpModel;
              _tmpModel = cursor.getInt(_cursorIndexOfModel);
              final int _tmpAuthorId;
              _tmpAuthorId = cursor.getInt(_cursorIndexOfAuthorId);
              final String _tmpAuthor;
              _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
              final int _tmpFabulousNum;
              _tmpFabulousNum = cursor.getInt(_cursorIndexOfFabulousNum);
              final int _tmpReplyNum;
              _tmpReplyNum = cursor.getInt(_cursorIndexOfReplyNum);
              final String _tmp_publishDate;
              _tmp_publishDate = cursor.getString(_cursorIndexOfPublishDate);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              final String _tmpImagePath;
              _tmpImagePath = cursor.getString(_cursorIndexOfImagePath);
              final String _tmpOriginUrl;
              _tmpOriginUrl = cursor.getString(_cursorIndexOfOriginUrl);
              final FavoriteNews _item;
              // As with topics, the shared fields pass through the constructor. favorite_id and
              // next_page are applied after it.
              _item = new FavoriteNews(_tmp_listType,_tmpViewsNum,_tmp_itemType,_tmp_attachment,_tmpMediaPath,_tmpContentId,_tmpModel,_tmpAuthorId,_tmpAuthor,_tmpFabulousNum,_tmpReplyNum,_tmp_publishDate,_tmpTitle,_tmpImagePath,_tmpOriginUrl);
              final int _tmpFavoriteId;
              _tmpFavoriteId = cursor.getInt(_cursorIndexOfFavoriteId);
              _item.setFavoriteId(_tmpFavoriteId);
              final int _tmpNextPage;
              _tmpNextPage = cursor.getInt(_cursorIndexOfNextPage);
              _item.setNextPage(_tmpNextPage);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }
}
